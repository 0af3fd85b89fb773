/*
 * Starts an in-process FTP server with one user whose home is a shared temporary directory, then
 * drives the Ftp keywords against it. The server is up before any test and stopped after all of
 * them. The main test uploads, lists, checks, downloads and deletes under one connection
 * reference, and it compares files on the server side directly in the user's home.
 */
package com.telrobex.testauto.rfw;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts Apache FtpServer on 127.0.0.1 port 21, the port that FTPServiceImpl connects to. */
class FtpTest {

    /**
     * Static, so one directory serves as the user's home for every test in the class.
     */
    @TempDir
    static Path home;
    static FtpServer server;

    @BeforeAll
    static void startServer() throws Exception {
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        serverFactory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("tester");
        user.setPassword("secret");
        user.setHomeDirectory(home.toString());
        // Write permission lets the user upload and delete, not only read.
        user.setAuthorities(Arrays.asList(new WritePermission()));
        serverFactory.getUserManager().save(user);
        // The upload target must already exist; an upload into a missing folder fails with a 551
        // reply.
        Files.createDirectory(home.resolve("upload"));
        server = serverFactory.createServer();
        server.start();
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    @Test
    void uploadsListsChecksDownloadsDeletesAndCloses(@TempDir Path local, @TempDir Path back) throws Exception {
        // The bytes include 0xff and a CR LF pair, so getting them back unchanged shows that no
        // text-mode line-ending conversion took place.
        byte[] binary = {0, 1, 2, (byte) 0xff, '\r', '\n', 3};
        Files.write(local.resolve("a.dat"), binary);
        Files.writeString(local.resolve("b.dat"), "second file\n");
        Files.writeString(local.resolve("c.txt"), "not matched\n");

        Keywords.run("Ftp Open Connection", "ftp", "127.0.0.1", "tester", "secret");
        // The pattern matches a.dat and b.dat but not c.txt, which the assertion two lines down
        // confirms.
        Keywords.run("Ftp Upload File", "ftp", local.toString(), ".*\\.dat", "/upload");
        assertArrayEquals(binary, Files.readAllBytes(home.resolve("upload/a.dat")));
        assertFalse(Files.exists(home.resolve("upload/c.txt")));
        assertTrue(Keywords.failure("Ftp Upload File", "ftp", local.toString(), "b\\.dat", "/no/such/dir")
                .startsWith("Something went wrong: Was not able to upload files: 551 /no/such/dir/b.dat"));

        String list = (String) Keywords.run("Ftp Get File List", "ftp", "/upload", ".*\\.dat");
        // The server's listing order isn't fixed, and each name is followed by the default comma,
        // including the last one.
        assertTrue(list.equals("a.dat,b.dat,") || list.equals("b.dat,a.dat,"), list);
        // A fifth argument replaces the comma separator.
        assertEquals("b.dat;", Keywords.run("Ftp Get File List", "ftp", "/upload", "b.*", ";"));
        // Passing means the file exists; the keyword's failure is the only signal.
        Keywords.run("Ftp Check File Exists", "ftp", "/upload", "a\\.dat");

        Keywords.run("Ftp Download File", "ftp", back.toString(), ".*\\.dat", "/upload");
        assertArrayEquals(binary, Files.readAllBytes(back.resolve("a.dat")));
        assertEquals("second file\n", Files.readString(back.resolve("b.dat")));

        Keywords.run("Ftp Delete File", "ftp", "/upload", "a\\.dat");
        assertTrue(Keywords.failure("Ftp Check File Exists", "ftp", "/upload", "a\\.dat")
                .startsWith("Something went wrong: The file does not exist: "));
        Keywords.run("Ftp Close Connection", "ftp");
        assertEquals("Something went wrong: There is no keyword session with ref: ftp",
                Keywords.failure("Ftp Get File List", "ftp", "/upload", ".*"));
    }

    @Test
    void aWrongPasswordIsRefused() {
        // A wrong password already fails at open, with no reference left behind.
        assertEquals("Something went wrong: Could not connect!",
                Keywords.failure("Ftp Open Connection", "wrong", "127.0.0.1", "tester", "guess", "30"));
    }
}
