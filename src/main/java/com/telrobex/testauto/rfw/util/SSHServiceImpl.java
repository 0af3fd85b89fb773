package com.telrobex.testauto.rfw.util;

import com.sshtools.j2ssh.ScpClient;
import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.AuthenticationProtocolState;
import com.sshtools.j2ssh.authentication.PasswordAuthenticationClient;
import com.sshtools.j2ssh.session.SessionChannelClient;
import com.sshtools.j2ssh.transport.AbstractKnownHostsKeyVerification;
import com.sshtools.j2ssh.transport.publickey.SshPublicKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;

/**
 * Helper class to run commands via SSH.
 */
public class SSHServiceImpl implements SSHService {
    public static final String USER_LOGIN_ERR = "User not logged in";
    public static final String SSH_ERR = "SSH not initialized";

    private final char[] SPECIAL = {'#', '=', '#'};
    private static final String SPECIAL_PROMPT = "@>";
    private static final int DELAY_TIME = 5000;

    private SshClient d_ssh;
    private SessionChannelClient d_lsession;
    private ScpClient d_scp;
    private boolean d_isShellPrepared;
    private boolean d_isUserAuthenticated = false;

    private final String d_hostname;
    private final String d_username;
    private final String d_password;
    private int d_initialWaitTime;

    private SSHCommandResult sshCommandResult;

    /**
     * Only call when lazy initializing new scp client i.e. after new SshClient is created
     *
     * @throws IOException
     */
    private void lazyInitScpClient() throws IOException {
        if (null == d_scp) {
            d_scp = d_ssh.openScpClient(new File("."));
        }
    }

    public SSHServiceImpl(String host, String username, String password, int initialWaitTime) throws IOException {
        d_isShellPrepared = false;

        d_hostname = host;
        d_username = username;
        d_password = password;
        d_initialWaitTime = initialWaitTime;

        open();
    }

    public boolean isAuthenticated() {
        return d_isUserAuthenticated;
    }

    public boolean open() throws IOException {
        //Connect to the host, if its key is the one in ~/.ssh/known_hosts; any other host is refused
        d_ssh = new SshClient();
        d_ssh.connect(d_hostname, new AbstractKnownHostsKeyVerification(
            new File(System.getProperty("user.home"), ".ssh/known_hosts").getPath()) {
            public void onUnknownHost(String host, SshPublicKey key) {
                System.out.println("Host key of " + host + " is not in known_hosts: " + key.getFingerprint());
            }

            public void onHostKeyMismatch(String host, SshPublicKey allowedKey, SshPublicKey key) {
                System.out.println("Host key of " + host + " does not match known_hosts: " + key.getFingerprint());
            }
        });

        //Authenticate the user 
        PasswordAuthenticationClient pwd = new PasswordAuthenticationClient();
        pwd.setUsername(d_username);
        pwd.setPassword(d_password);

        if (d_ssh.authenticate(pwd) !=
            AuthenticationProtocolState.COMPLETE)
        {
            return false;
        }

        d_isUserAuthenticated = true;
        return true;
    }

    /**
     * Run SSH command in the form /bin/ls /local
     *
     * @param command command to run over ssh
     * @return exit code, standard error and standard output of the command
     * @throws IOException
     */
    public final SSHCommandResult runCommand(String command) throws IOException {
        if (d_isUserAuthenticated) {
            String output = "";
            String errorOutput = "";

            if (d_ssh == null) {
                throw new RuntimeException(SSH_ERR);
            }

            SessionChannelClient session = d_ssh.openSessionChannel();
            int exitCode;

            try {
                //Execute command
                session.executeCommand(command);

                //Read output into byte buffers, decoded once all is read
                InputStream in = session.getInputStream();
                InputStream errorStream = session.getStderrInputStream();
                ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
                ByteArrayOutputStream errorBytes = new ByteArrayOutputStream();
                int read;
                byte[] buffer = new byte[255];

                while ((read = in.read(buffer)) > 0) {
                    outBytes.write(buffer, 0, read);
                }

                while ((read = errorStream.read(buffer)) > 0) {
                    errorBytes.write(buffer, 0, read);
                }
                output = outBytes.toString();
                errorOutput = errorBytes.toString();

                //Grab the exit code
                exitCode = session.getExitCode();
            } finally {
                session.close();
            }

            errorOutput = errorOutput.trim();
            output = output.trim();
            sshCommandResult = new SSHCommandResult(exitCode, errorOutput, output);
            return sshCommandResult;
        } else {
            throw new RuntimeException(USER_LOGIN_ERR);
        }
    }

    public final SSHCommandResult runCommandInShell(String command) throws IOException {
        prepareShell();

        StringBuffer cmdBuff = new StringBuffer();
        StringBuffer outBuff = new StringBuffer();
        StringBuffer returnValueBuff = new StringBuffer();

        OutputStream out = d_lsession.getOutputStream();
        InputStream in = d_lsession.getInputStream();

        // The exit code is echoed between two SPECIAL markers after the command output
        String commandTmp = command.trim() + "; echo \"" + new String(SPECIAL) + "$?" + new String(SPECIAL) + "\"" + "\n";
        byte[] commandOut = commandTmp.getBytes();

        out.write(commandOut);
        //Make sure data is sent:
        out.flush();

        int numCommandChars = 0;
        int specialMatchIndex = 0;
        boolean specialActive = false;
        int cur;
        boolean atStart = true;

        while ((cur = in.read()) != -1) {
            if (numCommandChars > 0) {
                if (atStart && (cur == '\r' || cur == '\n' || cur == ' ')) {
                    // Remove any starting line ending
                    System.out.println("Ignoring initial whitespace in command: " + cur);
                } else {
                    atStart = false;
                    numCommandChars--;
                    cmdBuff.append(Character.toString((char)cur));
                }
                continue;
            }

            if (atStart && (cur == '\r' || cur == '\n')) {
                // Remove any starting line ending
                System.out.println("Ignoring initial whitespace in output: " + cur);
                continue;
            }

            atStart = false;

            if (cur == SPECIAL[specialMatchIndex])
            {
                specialMatchIndex++;
                if (specialMatchIndex == SPECIAL.length)
                {
                    specialMatchIndex = 0;
                    if (!specialActive)
                    {
                        specialActive = true;
                        continue;
                    }
                    else
                    {
                        // Consume the line ending after the closing marker
                        cur = in.read();
                        if (cur == '\r')
                        {
                            cur = in.read();
                        }
                        if (cur != '\n')
                        {
                            System.out.println("Expected '\\n'; got " + cur);
                        }

                        // Consume command prompt
                        cur = in.read();
                        if (cur != '@')
                        {
                            System.out.println("Expected '@'; got " + cur);
                        }

                        cur = in.read();
                        if (cur != '>')
                        {
                            System.out.println("Expected '>'; got " + cur);
                        }
                        // All output received
                        break;
                    }
                }
            }
            else
            {
                // Mismatch, dump from special match buffer in the order it was read
                for (int i = 0; i < specialMatchIndex; i++)
                {
                    if (!specialActive)
                    {
                        outBuff.append(SPECIAL[i]);
                    }
                    else
                    {
                        returnValueBuff.append(SPECIAL[i]);
                    }
                }
                specialMatchIndex = 0;

                // The current character may start the marker itself
                if (cur == SPECIAL[0])
                {
                    specialMatchIndex = 1;
                    continue;
                }

                // Append current character to output buffers
                if (!specialActive)
                {
                    outBuff.append(Character.toString((char)cur));
                }
                else
                {
                    returnValueBuff.append(Character.toString((char)cur));
                }
            }
        }

        String commandOutput = outBuff.toString().trim();
        String returnValue = returnValueBuff.toString();

        int exitCode;
        try {
            exitCode = Integer.parseInt(returnValue);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse return code to integer: " + returnValue);
            exitCode = -2;
        }

        sshCommandResult = new SSHCommandResult(exitCode, "", commandOutput);
        return sshCommandResult;
    }

    public final void prepareShell() throws IOException {
        if (!d_isShellPrepared) {
            if (!d_isUserAuthenticated) {
                throw new RuntimeException(USER_LOGIN_ERR);
            }

            System.out.println("Preparing shell");

            // A shell that failed to prepare earlier is closed before a new one is opened
            if (d_lsession != null) {
                d_lsession.close();
            }
            d_lsession = d_ssh.openSessionChannel();

            d_lsession.requestPseudoTerminal("vt100", 80, 24, 0, 0, "");
            d_lsession.startShell();

            InputStream in = d_lsession.getInputStream();
            OutputStream out = d_lsession.getOutputStream();

            System.out.println("Initial wait time is " + d_initialWaitTime);
            // Give time for the shell to connect and read command output
            runCommandWaitAndReadOutput(null, in, out, d_initialWaitTime * 1000);
            // Use sh
            runCommandWaitAndReadOutput("sh", in, out, DELAY_TIME);
            // Turn off echo
            runCommandWaitAndReadOutput("stty -echo", in, out, DELAY_TIME);

            // Change prompt
            String commandOutput = runCommandWaitAndReadOutput("PS1=\"" + SPECIAL_PROMPT + "\"", in, out, DELAY_TIME);
            if (!commandOutput.endsWith(SPECIAL_PROMPT))
            {
                System.out.println("Unexpected command output: " + commandOutput);
                throw new IOException("Unable to set shell prompt " + SPECIAL_PROMPT);
            }

            d_isShellPrepared = true;
            System.out.println("Shell prepared");
        }
    }

    /**
     * Sends the command (if any), waits the given time in milliseconds and
     * returns all output available at that moment.
     */
    private String runCommandWaitAndReadOutput(String command, InputStream in, OutputStream out, int waitTime) throws IOException {
        StringWriter sw = new StringWriter();

        if (command != null) {
            out.write(command.getBytes());
            out.write("\n".getBytes());
            out.flush();
        }

        if (waitTime > 0) {
            try {
                Thread.sleep(waitTime);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        int bytesAvailable;

        while ((bytesAvailable = in.available()) > 0) {
            for (int i = 0; i < bytesAvailable; i++) {
                sw.write(in.read());
            }
        }
        return sw.toString();
    }

    /**
     * Copies a file to a remote host. SSHService is already connected.
     *
     * @param localPath  path of the local file to copy
     * @param remotePath path of the remote destination
     * @throws IOException
     */
    public final void putFile(String localPath, String remotePath) throws IOException {
        lazyInitScpClient();
        d_scp.put(localPath, remotePath, true);
    }

    /**
     * Copies a file from a remote host. SSHService is already connected.
     *
     * @param localPath  path of the local destination
     * @param remotePath path of the remote file to copy
     * @throws IOException
     */
    public final void getFile(String localPath, String remotePath) throws IOException {
        lazyInitScpClient();
        d_scp.get(localPath, remotePath, true);
    }

    public final void disconnect() {
        if (d_lsession != null) {
            try {
                d_lsession.close();
            } catch (IOException e) {
                //Throw away
            }
            d_lsession = null;
        }

        if (d_ssh != null) {
            d_ssh.disconnect();
            d_ssh = null;
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        disconnect();
        super.finalize();
    }

    public String getHostname() {
        return d_hostname;
    }

    public String getUsername() {
        return d_username;
    }

    public SSHCommandResult getSshCommandResult() {
        return sshCommandResult;
    }

    public String getStdOutput() {
        return sshCommandResult.getStdOut();
    }

    public String getStdErr() {
        return sshCommandResult.getStdErr();
    }

    public int getReturnCode() {
        return sshCommandResult.getReturnCode();
    }
}
