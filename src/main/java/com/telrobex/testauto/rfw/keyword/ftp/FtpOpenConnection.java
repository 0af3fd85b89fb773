/*
 * Keyword that opens an FTP connection by constructing FTPServiceImpl from host, username,
 * password and timeout. It stores the object as a session object under the given reference. Other
 * FTP keywords fetch it with that reference, so this keyword must run before any of them, and
 * FtpCloseConnection removes the entry afterwards. It returns Boolean.TRUE, or throws
 * IllegalArgumentException prefixed with "Something went wrong: ".
 */
package com.telrobex.testauto.rfw.keyword.ftp;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.FTPServiceImpl;

/**
 * FtpOpenConnection.java
 */
public class FtpOpenConnection extends AbstractKeyword {
	
	
	public static final String KEYWORD_DOCUMENTATION = "Opens a secured FTP connection session.\n\n " +
			"*Parameters:* \n| *Parameter* | *Description* |\n| ftp_ref | The reference to the ftp object session. |\n" +
			"| ftp_host | The FTP host. |\n| ftp_username | The FTP username. |\n" +
			"| ftp_password | The FTP password. |\n" +
			"| ftp_timeout | The ftp session alive timeout. |\n\n*Example:*\n" +
			"| Ftp Open Connection | ftp_ref | ftp.example | username1 | password1  | 60 |";
	/**
	 * Four names are required, which matches EXPECTED_NUMBER_ARGUMENT of 4; the timeout entry
	 * declares its default as "=60".
	 */
	public static final String [] KEYWORD_ARGUMENT_LIST = {"ftp_ref", "ftp_host", "ftp_username", "ftp_password", "ftp_timeout=60"};
	public static final int EXPECTED_NUMBER_ARGUMENT = 4;
	
	/**
	 * Create an instance of FtpOpenConnection class
	 */
	public FtpOpenConnection() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments) {

		// Check the number of arguments... 
		checkArgumentCount(arguments);
		
		// Get values for all of the parameters ...
		String ftpRef = (String) arguments[0];
		String ftpHost = (String) arguments[1];
		String ftpUsername = (String) arguments[2];
		String ftpPassword = (String) arguments[3];
		String ftpTimeout = arguments.length > 4 ? (String) arguments[4] : "60";
		FTPServiceImpl ftp = null;
		
		try {
			// Parses the timeout text, so "60" becomes 60. Non-numeric text throws
			// NumberFormatException, which the catch rewraps with the prefix.
			int timeOut = new Integer(ftpTimeout);
			
			// Connect to the host ...
			ftp = new FTPServiceImpl(ftpHost, ftpUsername, ftpPassword, timeOut);
	        // Only reached after the constructor returns, so if connecting throws, nothing is
	        // stored under ftpRef.
	        setSessionObject(ftpRef, ftp);
	        System.out.println("Ftp connection has been created successfully!");
		} catch (Exception ex) {
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		return Boolean.TRUE;
	}
}
