package com.telrobex.testauto.rfw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Runs against the OpenSSH server that .ci/services starts on 127.0.0.2 port 22 with the user
 * rfwssh; rfw.ssh.host, rfw.ssh.user and rfw.ssh.password point elsewhere.
 */
class SshTest {

    static final String HOST = System.getProperty("rfw.ssh.host", "127.0.0.2");
    static final String USER = System.getProperty("rfw.ssh.user", "rfwssh");
    static final String PASSWORD = System.getProperty("rfw.ssh.password", "rfwpass");

    @Test
    void runsCommandsInTheShellAndReadsTheirResults() {
        Keywords.run("Ssh Open Connection", "ssh", HOST, USER, PASSWORD, "1");
        Keywords.run("Ssh Run Command", "ssh", "echo hello from $(whoami)");
        assertEquals("hello from " + USER, Keywords.run("Ssh Get Standard Output", "ssh"));
        assertEquals("0", Keywords.run("Ssh Get Return Code", "ssh"));

        // The shell runs on a terminal, which carries standard error with standard output.
        Keywords.run("Ssh Run Command", "ssh", "ls /no/such/dir", "2");
        assertEquals("2", Keywords.run("Ssh Get Return Code", "ssh"));
        assertTrue(((String) Keywords.run("Ssh Get Standard Output", "ssh")).contains("No such file or directory"));
        assertEquals("", Keywords.run("Ssh Get Standard Error", "ssh"));

        assertTrue(Keywords.failure("Ssh Run Command", "ssh", "sh -c 'exit 3'")
                .startsWith("Something went wrong: There command did not run successfully : "));
        assertEquals("3", Keywords.run("Ssh Get Return Code", "ssh"));

        Keywords.run("Ssh Close Connection", "ssh");
        assertEquals("Something went wrong: There is no keyword session with ref: ssh",
                Keywords.failure("Ssh Get Return Code", "ssh"));
    }

    @Test
    void aWrongPasswordIsRefused() {
        Keywords.run("Ssh Open Connection", "wrong", HOST, USER, "guess", "1");
        assertEquals("Something went wrong: User not logged in", Keywords.failure("Ssh Run Command", "wrong", "pwd"));
        Keywords.run("Ssh Close Connection", "wrong");
    }
}
