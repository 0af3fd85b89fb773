/*
 * Runs the library's standalone programs, each in a child JVM, and checks what they print.
 * Keywords.java returns the child's exit code on the first line and its merged stdout and stderr
 * after it, so each check searches or splits that one string. The licence checks set
 * TEST_ENGINE_HOME for the child, and changing that home changes which error comes back. One
 * Unicode check runs the program in a temporary copy of the samples, and the other calls
 * UnicodeSupport in-process.
 */
package com.telrobex.testauto.rfw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.telrobex.testauto.rfw.util.UnicodeSupport;

/** Starts the four classes that have a main of their own, each in a new JVM, as the README does. */
class CommandLineTest {

    /**
     * Null when the variable is unset; javaProcess then sets nothing, and the child simply
     * inherits this JVM's environment.
     */
    static final String HOME = System.getenv("TEST_ENGINE_HOME");

    @Test
    void webServiceLicenceIsRefusedWithoutAKeyAndWithoutItsServer(@TempDir Path home) throws Exception {
        String noKey = Keywords.java(new File("."), HOME, "com.telrobex.testauto.rfw.util.LicenseManager");
        assertTrue(noKey.contains("License Error: There is no license key for this product."), noKey);

        Files.createDirectories(home.resolve("license"));
        // A key file in a fresh home moves the failure past the missing-key check to the lookup of
        // the licence host.
        Files.createFile(home.resolve("license/00000000-0000-0000-0000-000000000000.key"));
        String noServer = Keywords.java(new File("."), home.toString(), "com.telrobex.testauto.rfw.util.LicenseManager");
        assertTrue(noServer.contains("UnknownHostException: license.example"), noServer);
    }

    @Test
    void databaseLicenceIsRefusedWithoutItsDatabase() throws Exception {
        String result = Keywords.java(new File("."), HOME, "org.rallelin.javalib.util.LicenseManager");
        assertTrue(result.contains("Licence Error: License server connection failed."), result);
    }

    @Test
    void unicodeSupportReadsAndWritesEverySampleEncoding(@TempDir Path dir) throws Exception {
        // The program runs with this copy as its working directory, so it reads the samples and
        // writes its own file there, away from samples/unicode.
        try (DirectoryStream<Path> samples = Files.newDirectoryStream(Paths.get("samples/unicode"))) {
            for (Path sample : samples) {
                Files.copy(sample, dir.resolve(sample.getFileName()));
            }
        }
        String[] lines = Keywords.java(dir.toFile(), null, "com.telrobex.testauto.rfw.util.UnicodeSupport").split("\n");
        assertEquals("0", lines[0]);
        assertEquals("Unicode file created.", lines[1]);
        // Nine lines are the exit code, the creation message and seven per-sample result lines,
        // each of which must end in OK.
        assertEquals(9, lines.length);
        for (int i = 2; i < lines.length; i++) {
            assertTrue(lines[i].trim().endsWith("OK"), lines[i]);
        }
    }

    @Test
    void unicodeSupportReadsOnAfterAUtf16LeFirstLine(@TempDir Path dir) throws Exception {
        String text = UnicodeSupport.UNICODE_REGISTRATION_STRING + "\nsecond line\n";
        Path withMark = Files.write(dir.resolve("mark"), ("\uFEFF" + text).getBytes(StandardCharsets.UTF_16LE));
        Path without = Files.write(dir.resolve("plain"), text.getBytes(StandardCharsets.UTF_16LE));
        for (Path file : new Path[] {withMark, without}) {
            UnicodeSupport.Reader reader = new UnicodeSupport().readUnicodeFile(file.toString());
            try (BufferedReader lines = reader.getBufferedReader()) {
                assertTrue(reader.isNavteq(), file.toString());
                assertEquals("UTF-16LE", reader.getEncoding());
                // Getting "second line" from the first readLine shows the reader has already used
                // up the registration line in both files.
                assertEquals("second line", lines.readLine());
            }
        }
    }

    /** KeywordTester's page is on a host that never resolves, so Chromium itself reports it. */
    @Test
    void keywordTesterOpensChromium() throws Exception {
        WebTest.linkChromeDriver();
        Process process = Keywords.javaProcess(new File("."), HOME, "com.telrobex.testauto.rfw.keyword.KeywordTester").start();
        Set<ProcessHandle> started = new HashSet<ProcessHandle>();
        // Descendants are gathered while the parent lives, because once it exits its children are
        // no longer listed under it.
        while (process.isAlive()) {
            process.descendants().forEach(started::add);
            Thread.sleep(50);
        }
        // Kills the browser and driver that KeywordTester started and left running.
        started.forEach(ProcessHandle::destroyForcibly);
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(output.contains("There was an issue opening the browser: unknown error: net::ERR_NAME_NOT_RESOLVED"),
                output);
    }
}
