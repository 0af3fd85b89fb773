/*
 * Contract for an FTP session. The file check, delete, listing and single or pattern-based
 * multi-file transfer methods each return an FTPCommandResult. disconnect ends the session, and
 * isAuthenticated reports whether login succeeded.
 */
package com.telrobex.testauto.rfw.util;

import java.io.IOException;

public interface FTPService {
	
	public FTPCommandResult checkFileExists(String remoteDir, String remoteFile) throws IOException;
	public FTPCommandResult deleteFile(String pathName) throws IOException;
	public void disconnect() throws IOException;
	public FTPCommandResult retrieveFile(String remote, String local, String fileType) throws IOException;
	public FTPCommandResult storeFile(String remote, String local, String fileType) throws IOException;
	public FTPCommandResult listFiles(String dirPathName) throws IOException;
	/**
	 * In the implementation, filePattern is a Java regular expression that must match the whole
	 * file name.
	 */
	public FTPCommandResult retrieveMultipleFiles(String remoteDir, String filePattern, String localDir, String fileType) throws IOException;
	public FTPCommandResult storeMultipleFiles(String remoteDir, String filePattern, String localDir, String fileType) throws IOException;
	public boolean isAuthenticated();
}
