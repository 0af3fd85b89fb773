/*
 * Keyword that deletes the files in a remote directory whose names match a pattern. It uses the
 * connection stored under the given reference by FtpOpenConnection. The session object is looked
 * up and passed to deleteMultipleFiles, and a result that reports failure becomes an exception. On
 * success the reply string, output and reply code are printed and Boolean.TRUE is returned.
 */
package com.telrobex.testauto.rfw.keyword.ftp;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.FTPCommandResult;
import com.telrobex.testauto.rfw.util.FTPServiceImpl;

/**
 * FtpDeleteFile.java
 */
public class FtpDeleteFile extends AbstractKeyword {
	
	
	public static final String KEYWORD_DOCUMENTATION = "Delete a file ( or files ) from the ftp host.\n\n " +
			"*Parameters:* \n| *Parameter* | *Description* |\n| ftp_ref | The reference to the ftp session. |\n" +
			"| remote_dir | The remote directory on the ftp host where the files might be. |\n" +
			"| file_name_pattern | The file name pattern. |\n\n*Example:*\n| Ftp Delete File | ftp_ref | " +
			"/home/ftpuser/images/ | images.* |";
	/**
	 * All three entries are required, which matches EXPECTED_NUMBER_ARGUMENT of 3; none carries a
	 * default.
	 */
	public static final String [] KEYWORD_ARGUMENT_LIST = {"ftp_ref", "remote_dir", "file_name_pattern"};
	public static final int EXPECTED_NUMBER_ARGUMENT = 3;
	
	/**
	 * Create an instance of FtpDeleteFile class
	 */
	public FtpDeleteFile() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments) {

		// Check the number of arguments... 
		checkArgumentCount(arguments);
		
		// Get values for all of the parameters ...
		String ftpRef = (String) arguments[0];
		String remoteDir = (String) arguments[1];
		String fileNamePattern = (String) arguments[2];
		// Declared outside the try but only used inside it.
		FTPServiceImpl ftp = null;
		
		try {
			
	        // Get the ftp object ...
			ftp = (FTPServiceImpl) getSessionObject(ftpRef);
				
			// Delete files ...
			FTPCommandResult result = ftp.deleteMultipleFiles(remoteDir, fileNamePattern);
			// Thrown inside the try, so the catch below adds its own prefix, giving "Something
			// went wrong: File delete was not successful : <reply string>".
			if (! result.get_isFTPCommandSuccessful()) {
				throw new IllegalArgumentException("File delete was not successful : " + result.get_replyString());
			}
			
			System.out.println("File delete was successfully!");
			System.out.println(result.get_replyString());
			System.out.println(result.get_output());
			System.out.println(result.get_replyCode());
		} catch (Exception ex) {
			// Any exception from the lookup, the cast or the delete call ends up here, and only
			// its message is kept in the new IllegalArgumentException.
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		return Boolean.TRUE;
	}
}
