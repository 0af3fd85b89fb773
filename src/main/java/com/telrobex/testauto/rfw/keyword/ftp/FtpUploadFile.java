/*
 * Keyword that copies local files matching a name pattern into a remote directory, over the
 * connection stored under the given reference by FtpOpenConnection. Arguments are read in the
 * order reference, local dir, pattern, remote dir and an optional file type. They are then passed
 * to storeMultipleFiles in the order remote dir, pattern, local dir, type. A failed result becomes
 * an exception. Success prints the reply details and returns Boolean.TRUE.
 */
package com.telrobex.testauto.rfw.keyword.ftp;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.FTPCommandResult;
import com.telrobex.testauto.rfw.util.FTPServiceImpl;

/**
 * FtpUploadFile.java
 */
public class FtpUploadFile extends AbstractKeyword {
	
	
	public static final String KEYWORD_DOCUMENTATION = "Copies and uploads a file ( or multiple files ) from your " +
			"local machine to the ftp host.\n\n " +
			"*Parameters:* \n| *Parameter* | *Description* |\n| ftp_ref | The reference to the ftp session. |\n" +
			"| local_dir | The local directory of where the files are. |\n" + 
			"| file_name_pattern | The file name pattern. |\n" + 
			"| remote_dir | The remote directory on the ftp host where the files will be stored. |\n" +
			"| file_type | The FTP file type to copy.  |\n\n" +
			"*Example:*\n| Ftp Upload File | ftp_ref | C:\\ | images.* " +
			"| /home/ftpuser/images/ |";
	/**
	 * Five names, but EXPECTED_NUMBER_ARGUMENT counts only the first four as required; the last
	 * entry declares its default as "=binary".
	 */
	public static final String [] KEYWORD_ARGUMENT_LIST = {"ftp_ref", "local_dir", "file_name_pattern", "remote_dir", "file_type=binary"};
	public static final int EXPECTED_NUMBER_ARGUMENT = 4;
	
	/**
	 * Create an instance of FtpUploadFile class
	 */
	public FtpUploadFile() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments) {

		// Check the number of arguments... 
		checkArgumentCount(arguments);

		// Get values for all of the parameters ...
		String ftpRef = (String) arguments[0];
		String localDir = (String) arguments[1];
		String fileNamePattern = (String) arguments[2];
		String remoteDir = (String) arguments[3];
		// Mirrors the declared default. With four arguments fileType stays "binary"; with five,
		// the fifth value is passed through unchanged.
		String fileType = "binary";
		if (arguments.length > 4)
			fileType = (String) arguments[4];
		
		FTPServiceImpl ftp = null;
		try {
	        // Get the ftp object ...
			ftp = (FTPServiceImpl) getSessionObject(ftpRef);
			
			// Store files ...
			FTPCommandResult result = ftp.storeMultipleFiles(remoteDir, fileNamePattern, localDir, fileType);
			if (! result.get_isFTPCommandSuccessful()) {
				// Thrown inside the try, so the catch rewraps it as "Something went wrong: Was not
				// able to upload files: <reply string>".
				throw new IllegalArgumentException("Was not able to upload files: " + result.get_replyString());
			}
			
			System.out.println("Files have been uploaded successfully!");
			System.out.println(result.get_replyString());
			System.out.println(result.get_output());
			System.out.println(result.get_replyCode());
		} catch (Exception ex) {
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		return Boolean.TRUE;
	}
}
