/*
 * Keyword that checks the FTP host for files in a remote directory whose names match a pattern. It
 * uses the connection that FtpOpenConnection stored under the given reference. It fetches that
 * session object, calls checkMultipleFilesExists, and turns an unsuccessful result into an
 * exception. On success it prints the reply string, output and reply code, then returns
 * Boolean.TRUE.
 */
package com.telrobex.testauto.rfw.keyword.ftp;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.FTPCommandResult;
import com.telrobex.testauto.rfw.util.FTPServiceImpl;

/**
 * FtpCheckFileExists.java
 */
public class FtpCheckFileExists extends AbstractKeyword {
	
	
	/**
	 * Help text for the keyword, written as a pipe-delimited parameter table and a usage example;
	 * its rows follow the three names in KEYWORD_ARGUMENT_LIST.
	 */
	public static final String KEYWORD_DOCUMENTATION = "Checks if a file ( or files ) exists on the ftp host.\n\n " +
			"*Parameters:* \n| *Parameter* | *Description* |\n| ftp_ref | The reference to the ftp session. |\n" +
			"| remote_dir | The remote directory on the ftp host where the files might be. |\n" +
			"| file_name_pattern | The file name pattern. |\n\n*Example:*\n| Ftp Check File Exists | ftp_ref | " +
			"/home/ftpuser/images/ | images.* |";
	public static final String [] KEYWORD_ARGUMENT_LIST = {"ftp_ref", "remote_dir", "file_name_pattern"};
	public static final int EXPECTED_NUMBER_ARGUMENT = 3;
	
	/**
	 * Create an instance of FtpCheckFileExists class
	 */
	public FtpCheckFileExists() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	/**
	 * The argument casts run before the try block, so an argument that is not a String fails with
	 * a plain ClassCastException instead of the wrapped message used below.
	 */
	public Object execute(Object[] arguments) {

		// Check the number of arguments... 
		checkArgumentCount(arguments);
		
		// Get values for all of the parameters ...
		String ftpRef = (String) arguments[0];
		String remoteDir = (String) arguments[1];
		String fileName = (String) arguments[2];
		FTPServiceImpl ftp = null;
		
		try {
			
	        // Get the ftp object ...
			ftp = (FTPServiceImpl) getSessionObject(ftpRef);
				
			// Check if file exists ...
			FTPCommandResult result = ftp.checkMultipleFilesExists(remoteDir, fileName);
			// This throw sits inside the try, so the catch rewraps it and the caller sees a
			// message such as "Something went wrong: The file does not exist: <reply string>".
			if (! result.get_isFTPCommandSuccessful()) {
				throw new IllegalArgumentException("The file does not exist: " + result.get_replyString());
			}
			
			System.out.println("File exists on the ftp server!");
			System.out.println(result.get_replyString());
			System.out.println(result.get_output());
			System.out.println(result.get_replyCode());
		} catch (Exception ex) {
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		return Boolean.TRUE;
	}
}
