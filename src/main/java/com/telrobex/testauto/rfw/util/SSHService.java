/*
 * Declares what an SSH client offers to tests. It can run a command directly, or inside a shell
 * when the command needs pipes or redirects. It can also copy files in either direction, report
 * whether it is authenticated and close the connection. Both command methods return an
 * SSHCommandResult, and command and file-transfer methods report failures by throwing IOException.
 */
package com.telrobex.testauto.rfw.util;

import java.io.IOException;

public interface SSHService {

	/**
	 * Runs a simple command on the SSH server
	 * @param command command to be run
	 * @return the results of the command
	 * @throws IOException
	 */
	public SSHCommandResult runCommand(String command) throws IOException;

	/**
	 * Runs a complex command on SSH server. Useful for 
	 * commands with pipes or redirects
	 * @param command command to be run
	 * @return the results of the command
	 * @throws IOException
	 */
	public SSHCommandResult runCommandInShell(String command) throws IOException;
	
	
	/**
	 * Uploads file to remote server
	 * @param filePath file path to the file to be uploaded
	 * @param remotePath remote path to place the file in
	 * @throws IOException
	 */
	public void putFile(String filePath, String remotePath) throws IOException;
	
	
	/**
	 * Downloads file to local system
	 * @param remoteFilePath full path to file to be downloaded
	 * @param localPath local path to place the file in
	 * @throws IOException
	 */
	public void getFile(String remoteFilePath, String localPath) throws IOException;
	
	
	/**
	 * @return true is authenticated
	 */
	public boolean isAuthenticated();
	
	
	/**
	 * Disconnects the SSH connection
	 */
	public void disconnect();
}
