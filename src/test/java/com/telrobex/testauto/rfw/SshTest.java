/*
 * Drives the Ssh keywords, and once the service class itself, against a live SSH server. Each
 * connection keeps the last command's output and return code for the getter keywords until it is
 * closed. Host, user and password default to the values given here unless system properties
 * replace them. One test points user.home at an empty directory so that the host key can't be
 * found.
 */
package com.telrobex.testauto.rfw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.telrobex.testauto.rfw.util.SSHServiceImpl;

/**
 * Runs against the OpenSSH server that .ci/services starts on 127.0.0.2 port 22 with the user
 * rfwssh, and whose host key it puts in ~/.ssh/known_hosts; rfw.ssh.host, rfw.ssh.user and
 * rfw.ssh.password point elsewhere.
 */
class SshTest {

    static final String HOST = System.getProperty("rfw.ssh.host", "127.0.0.2");
    static final String USER = System.getProperty("rfw.ssh.user", "rfwssh");
    static final String PASSWORD = System.getProperty("rfw.ssh.password", "rfwpass");

    @Test
    void runsCommandsInTheShellAndReadsTheirResults() {
        Keywords.run("Ssh Open Connection", "ssh", HOST, USER, PASSWORD, "1");
        Keywords.run("Ssh Run Command", "ssh", "echo hello from $(whoami)");
        // The remote shell expands $(whoami), and the output has no trailing newline.
        assertEquals("hello from " + USER, Keywords.run("Ssh Get Standard Output", "ssh"));
        assertEquals("0", Keywords.run("Ssh Get Return Code", "ssh"));

        // The shell runs on a terminal, which carries standard error with standard output.
        Keywords.run("Ssh Run Command", "ssh", "ls /no/such/dir", "2");
        // This shows that a command's return code is taken from its result and isn't always "0".
        assertEquals("2", Keywords.run("Ssh Get Return Code", "ssh"));
        assertTrue(((String) Keywords.run("Ssh Get Standard Output", "ssh")).contains("No such file or directory"));
        assertEquals("", Keywords.run("Ssh Get Standard Error", "ssh"));

        // A command that exits with a non-zero code fails the keyword, yet its return code 3 is
        // still kept for the getter.
        assertTrue(Keywords.failure("Ssh Run Command", "ssh", "sh -c 'exit 3'")
                .startsWith("Something went wrong: There command did not run successfully : "));
        assertEquals("3", Keywords.run("Ssh Get Return Code", "ssh"));

        Keywords.run("Ssh Close Connection", "ssh");
        assertEquals("Something went wrong: There is no keyword session with ref: ssh",
                Keywords.failure("Ssh Get Return Code", "ssh"));
    }

    @Test
    void aWrongPasswordIsRefused() {
        // Open succeeds even with a wrong password, and the refusal comes only at the first
        // command.
        Keywords.run("Ssh Open Connection", "wrong", HOST, USER, "guess", "1");
        assertEquals("Something went wrong: User not logged in", Keywords.failure("Ssh Run Command", "wrong", "pwd"));
        Keywords.run("Ssh Close Connection", "wrong");
    }

    @Test
    void aHostWhoseKeyIsNotInKnownHostsIsRefused(@TempDir Path emptyHome) {
        String userHome = System.getProperty("user.home");
        // user.home is JVM-wide, so it is put back in finally before any other test reads it.
        System.setProperty("user.home", emptyHome.toString());
        try {
            assertEquals("Something went wrong: The host key is invalid or was not accepted!",
                    Keywords.failure("Ssh Open Connection", "unknown", HOST, USER, PASSWORD, "1"));
        } finally {
            System.setProperty("user.home", userHome);
        }
    }

    @Test
    void runCommandKeepsItsResultForTheGetters() throws Exception {
        SSHServiceImpl ssh = new SSHServiceImpl(HOST, USER, PASSWORD, 1);
        try {
            // This call may not throw here, since an exception would end the test: a non-zero exit
            // is left for the caller to judge, and the keyword layer turns it into a failure.
            ssh.runCommand("echo out; exit 4");
            assertEquals("out", ssh.getStdOutput());
            assertEquals(4, ssh.getReturnCode());
        } finally {
            // Disconnecting in finally closes the session even when an assertion fails.
            ssh.disconnect();
        }
    }
}
