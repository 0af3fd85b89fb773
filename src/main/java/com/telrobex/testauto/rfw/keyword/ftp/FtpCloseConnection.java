/*
 * Keyword that ends an FTP session opened by FtpOpenConnection. It fetches the session object
 * stored under the reference, removes that entry from the session, then disconnects. It returns
 * Boolean.TRUE, and any failure is rethrown as IllegalArgumentException with the prefix "Something
 * went wrong: ".
 */
package com.telrobex.testauto.rfw.keyword.ftp;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.FTPServiceImpl;

/**
 * FtpCloseConnection.java
 */
public class FtpCloseConnection extends AbstractKeyword {
	
	
	public static final String KEYWORD_DOCUMENTATION = "Closes an FTP connection session.\n\n " +
			"*Parameters:* \n| *Parameter* | *Description* |\n| ftp_ref | The reference to the ftp session to close |" +
			"\n\n*Example:*\n| Ftp Close Connection | ftp_ref |";
	public static final String [] KEYWORD_ARGUMENT_LIST = {"ftp_ref"};
	public static final int EXPECTED_NUMBER_ARGUMENT = 1;
	
	/**
	 * Create an instance of FtpCloseConnection class
	 */
	public FtpCloseConnection() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments) {

		// Check the number of arguments... 
		checkArgumentCount(arguments);
		
		// Get value for the ftp parameter ...
		String ftpRef = (String) arguments[0];
		FTPServiceImpl ftp = null;
		
		// The entry is removed before disconnect is called, so it is already gone from the session
		// even when disconnect throws.
		try {
			// Get the ftp object ...
			ftp = (FTPServiceImpl) getSessionObject(ftpRef);
				
			// Remove the ftp from the session
			removeSessionObject(ftpRef);
			
			// Disconnect from the host
			ftp.disconnect();
			System.out.println("Ftp session has been closed successfully!");
		} catch (Exception ex) {
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		return Boolean.TRUE;
	}
}
