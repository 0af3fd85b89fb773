/*
 * Keyword that lists the remote files matching a name pattern and returns the list as a String. It
 * uses the connection stored under the given reference by FtpOpenConnection. The optional fourth
 * argument sets the delimiter, which is passed to listFiles. A failed result becomes an exception.
 * On success the result's output becomes the return value after the reply details are printed.
 */
package com.telrobex.testauto.rfw.keyword.ftp;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.FTPCommandResult;
import com.telrobex.testauto.rfw.util.FTPServiceImpl;

/**
 * FtpGetFileList.java
 */
public class FtpGetFileList extends AbstractKeyword {
	
	
	public static final String KEYWORD_DOCUMENTATION = "Gets a list of file(s) on the ftp host.\n\n " +
			"*Parameters:* \n| *Parameter* | *Description* |\n| ftp_ref | The reference to the ftp session. |\n" +
			"| remote_dir | The remote directory on the ftp host where the files might be. |\n" +
			"| file_name_pattern | The file name pattern. |\n" +
			"| delimiter | The file name delimiter. |\n\n*Example:*\n| Ftp Get File List | ftp_ref | " +
			"/home/ftpuser/images/ | images.* |";
	/**
	 * Three names are required, which matches EXPECTED_NUMBER_ARGUMENT of 3; the fourth declares a
	 * default of "," through "delimiter=,".
	 */
	public static final String [] KEYWORD_ARGUMENT_LIST = {"ftp_ref", "remote_dir", "file_name_pattern", "delimiter=,"};
	public static final int EXPECTED_NUMBER_ARGUMENT = 3;
	
	/**
	 * Create an instance of FtpGetFileList class
	 */
	public FtpGetFileList() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments) {

		// Check the number of arguments... 
		checkArgumentCount(arguments);

		// Get values for all of the parameters ...
		String ftpRef = (String) arguments[0];
		String remoteDir = (String) arguments[1];
		String fileNamePattern = (String) arguments[2];
		// Default used when only three arguments are given; a fourth argument replaces it as
		// given.
		String delimiter = ",";
		// The empty initial value is never returned: every failure path throws before the return.
		String fileList = "";
		FTPServiceImpl ftp = null;
		
		if (arguments.length > 3)
			delimiter = (String) arguments[3];
		
		try {
	        // Get the ftp object ...
			ftp = (FTPServiceImpl) getSessionObject(ftpRef);
				
			// Listing files ...
			FTPCommandResult result = ftp.listFiles(remoteDir, fileNamePattern, delimiter);
			if (! result.get_isFTPCommandSuccessful()) {
				throw new IllegalArgumentException("Get file list was not successful : " + result.get_replyString());
			}
			
			// Only reached when the command succeeded, so the returned text is always the
			// service's output for this listing.
			fileList = result.get_output();
			System.out.println("Get file list was successfully!");
			System.out.println(result.get_replyString());
			System.out.println(result.get_output());
			System.out.println(result.get_replyCode());
		} catch (Exception ex) {
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		// The caller receives the file list as a String rather than Boolean.TRUE, unlike the other
		// FTP keywords.
		return new String(fileList);
	}
}
