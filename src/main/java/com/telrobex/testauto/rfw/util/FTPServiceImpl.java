/*
 * Wraps an Apache Commons Net FTPClient to connect, log in and run file checks, deletes, listings
 * and transfers, packaging each outcome as an FTPCommandResult. The constructor connects at once
 * and throws unless both the connect and the login replies are positive completions. Each
 * operation uses the one client in d_ftp and reads its reply code and text right after its FTP
 * call, so the reported reply belongs to the last command sent. Pattern-based methods compile the
 * pattern as a regular expression and require a whole-name match, and transfer methods first call
 * setFileType.
 */
package com.telrobex.testauto.rfw.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FTPServiceImpl implements FTPService {

	/**
	 * Created anew by each connect(); every operation sends its commands through this one client.
	 */
	private FTPClient d_ftp;
	/**
	 * Set to true only by the constructor after a successful connect.
	 */
	private boolean d_isUserAuthenticated = false;

	private final String d_hostname;
	private final String d_username;
	private final String d_password;
	/**
	 * Seconds handed to setControlKeepAliveTimeout after login.
	 */
	private int d_keepAliveTimeout = 60;

	public FTPServiceImpl(String host, String username, String password,
			int keepAliveTimeout) throws Exception {

		this.d_hostname = host;
		this.d_username = username;
		this.d_password = password;
		// Non-positive values are ignored, e.g. 0 or -5 leave the 60-second default.
		if (keepAliveTimeout > 0) {
			this.d_keepAliveTimeout = keepAliveTimeout;
		}

		// A failed connect or login throws "Could not connect!", so no instance is returned in
		// that case.
		boolean isConnected = connect();
		if (isConnected) {
			d_isUserAuthenticated = true;
		} else {
			throw new Exception("Could not connect!");
		}
	}

	/**
	 * Returns true only when both the connect reply and the login reply are 2xx positive
	 * completions; any exception is printed and reported as false instead of being thrown.
	 */
	public boolean connect() throws Exception {
		boolean isConnected = false;
		try {

			d_ftp = new FTPClient();

			/* connect ftp */
			d_ftp.connect(d_hostname);
			// Read here because the login below replaces the client's last reply code.
			int connect_rc = d_ftp.getReplyCode();

			/* login ftp */
			d_ftp.login(d_username, d_password);
			// login's boolean return is not used; this reply code decides, e.g. 230 passes and 530
			// fails.
			int login_rc = d_ftp.getReplyCode();

			if (FTPReply.isPositiveCompletion(connect_rc) && FTPReply.isPositiveCompletion(login_rc)) {
				d_ftp.setControlKeepAliveTimeout(d_keepAliveTimeout);
				System.out.println("connected");
				System.out.println(d_ftp.getReplyString());
				isConnected = true;
			}
		} catch (Exception e) {
			System.out.println("Error connection: " + e.getMessage());
		}
		// A refused login, or a failure after the socket connected, leaves no open control socket
		if (!isConnected && d_ftp.isConnected()) {
			d_ftp.disconnect();
		}

		return isConnected;
	}

	/**
	 * Lists remoteDir and compares each entry name exactly with remoteFile; on the first match the
	 * flag is true and the output is that entry's raw listing line. The reply code is from the
	 * listing, so it can be positive even when the file is absent, and callers must read the flag.
	 */
	public FTPCommandResult checkFileExists(String remoteDir, String remoteFile) throws IOException {

		boolean isCommandSuccessful = false;
		String output = "";
		FTPFile[] files = d_ftp.listFiles(remoteDir);
		int replyCode = d_ftp.getReplyCode();
		String replyString = d_ftp.getReplyString();
		
		for (FTPFile file : files) {
			if (file.getName().equals(remoteFile)) {
				output = file.getRawListing();
				isCommandSuccessful = true;
				return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
			}
		}
		return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
	}
	
	public FTPCommandResult checkMultipleFilesExists(String remoteDir, String fileNamePattern) throws IOException {

		boolean isCommandSuccessful = false;
		String output = "";
		FTPFile[] files = d_ftp.listFiles(remoteDir);
		int replyCode = d_ftp.getReplyCode();
		String replyString = d_ftp.getReplyString();
		
		// Uses Matcher.matches, a whole-name test, so "rep.*\.csv" accepts "report.csv" but "rep"
		// alone matches only a file named exactly "rep". An invalid pattern throws
		// PatternSyntaxException after the listing was already fetched.
		Pattern p = Pattern.compile(fileNamePattern);
		
		// the first file matching the pattern decides the result
		for (FTPFile file : files) {
			Matcher m = p.matcher(file.getName());
			if (m.matches()) {
				output = file.getRawListing();
				isCommandSuccessful = true;
				return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
			}
		}
		return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
	}

	public FTPCommandResult deleteFile(String pathName) throws IOException {

		boolean isCommandSuccessful = false;
		String output = "";

		// The boolean returned by deleteFile is not used; the reply code read next decides
		// success, and the output stays empty.
		d_ftp.deleteFile(pathName);
		int replyCode = d_ftp.getReplyCode();
		String replyString = d_ftp.getReplyString();
		isCommandSuccessful = FTPReply.isPositiveCompletion(replyCode);

		return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
	}

	public void disconnect() throws IOException {
		d_ftp.disconnect();
	}

	public boolean isAuthenticated() {
		return d_isUserAuthenticated;
	}

	/**
	 * Retrieves a file from remote server
	 * 
	 * @param remote
	 *            - remote path
	 * @param local
	 *            - local path
	 * @param fileType
	 *            - the type of file ('binary' or 'ascii')
	 * @throws IOException
	 */
	public FTPCommandResult retrieveFile(String remote, String local, String fileType) throws IOException {
		// Sent before the transfer because the type governs how bytes are converted on the data
		// connection.
		setFileType(fileType);

		boolean isCommandSuccessful = false;
		String output = "";

		// Opening the local file creates it or truncates an existing one before the download
		// begins.
		OutputStream output_local = new FileOutputStream(local);
		try {
			d_ftp.retrieveFile(remote, output_local);
		} finally {
			output_local.close();
		}

		int replyCode = d_ftp.getReplyCode();
		String replyString = d_ftp.getReplyString();
		// The reply read after the transfer decides success, e.g. 226 gives true and 550 gives
		// false.
		isCommandSuccessful = FTPReply.isPositiveCompletion(replyCode);

		return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
	}

	/**
	 * Stores a file on remote server
	 * 
	 * @param remote
	 *            - remote path
	 * @param local
	 *            - local path
	 * @param fileType
	 *            - the type of file ('binary' or 'ascii')
	 * @throws IOException
	 */
	public FTPCommandResult storeFile(String remote, String local, String fileType) throws IOException {

		setFileType(fileType);

		boolean isCommandSuccessful = false;
		String output = "";

		// A missing local file throws FileNotFoundException here, after the type was set but
		// before any upload.
		InputStream input_local = new FileInputStream(local);
		try {
			d_ftp.storeFile(remote, input_local);
		} finally {
			input_local.close();
		}
		int replyCode = d_ftp.getReplyCode();
		String replyString = d_ftp.getReplyString();
		isCommandSuccessful = FTPReply.isPositiveCompletion(replyCode);
		return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
	}

	/**
	 * list files
	 * 
	 * @param dirPathName
	 * @return
	 * @throws IOException
	 */
	public FTPCommandResult listFiles(String dirPathName) throws IOException {

		boolean isCommandSuccessful = false;
		String output = "";
		// On a positive reply the output holds one raw listing line per entry, each ending in a
		// newline; on a negative reply the output stays empty.
		FTPFile[] files = d_ftp.listFiles(dirPathName);
		int replyCode = d_ftp.getReplyCode();
		String replyString = d_ftp.getReplyString();
		isCommandSuccessful = FTPReply.isPositiveCompletion(replyCode);
		StringBuilder strbuilder = new StringBuilder();

		if (isCommandSuccessful) {
			// one raw listing line per file
			for (FTPFile file : files) {
				strbuilder.append(file.getRawListing() + "\n");
			}
			output = strbuilder.toString();
			return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
		} else {
			return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
		}

	}
	
	/**
	 * list files
	 * 
	 * @param dirPathName
	 * @param fileNamePattern
	 *            - the pattern the file names must match
	 * @param delimiter
	 *            - the text appended after each matching file name
	 * @return
	 * @throws IOException
	 */
	public FTPCommandResult listFiles(String dirPathName, String fileNamePattern, String delimiter) throws IOException {

		boolean isCommandSuccessful = false;
		String output = "";
		FTPFile[] files = d_ftp.listFiles(dirPathName);
		int replyCode = d_ftp.getReplyCode();
		String replyString = d_ftp.getReplyString();
		isCommandSuccessful = FTPReply.isPositiveCompletion(replyCode);
		
		Pattern p = Pattern.compile(fileNamePattern);
		StringBuilder strbuilder = new StringBuilder();

		if (isCommandSuccessful) {
			for (FTPFile file : files) {
				Matcher m = p.matcher(file.getName());
				if (m.matches()) {
					// Only names are collected, not raw listings, each followed by the delimiter
					// including the last, e.g. a.txt and b.txt with "," give "a.txt,b.txt,".
					strbuilder.append(file.getName() + delimiter);
				}
			}
			output = strbuilder.toString();
			return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
		} else {
			return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
		}

	}

	/**
	 * Retrieves multiple files from remote server
	 * 
	 * @param remoteDir
	 *            - remote directory
	 * @param filePattern
	 *            - the pattern of the file
	 * @param localDir
	 *            - local directory to where the files will e saved
	 * @param fileType
	 *            - type of file ('ascii' or 'binary')
	 * @throws IOException
	 */
	public FTPCommandResult retrieveMultipleFiles(String remoteDir, String filePattern, String localDir,
			String fileType) throws IOException {

		setFileType(fileType);

		boolean isCommandSuccessful = false;
		String output = "";
		OutputStream os;
		Pattern p = Pattern.compile(filePattern);
		StringBuilder strbuilder = new StringBuilder();

		FTPFile[] ftpfiles = d_ftp.listFiles(remoteDir);
		int replyCode = d_ftp.getReplyCode();
		String replyString = d_ftp.getReplyString();
		// Success reflects the listing reply only; the replies to the individual downloads below
		// are not examined.
		isCommandSuccessful = FTPReply.isPositiveCompletion(replyCode);

		for (FTPFile file : ftpfiles) {
			// Directories and other non-file entries are skipped.
			if (file.isFile()) {

				Matcher m = p.matcher(file.getName());

				// A matching name is downloaded only when it resolves to a location inside
				// localDir, so a listed name such as "../x" is skipped.
				if (m.matches() && isInsideDir(localDir, file.getName())) {
					// An existing local file with the same name is overwritten.
					os = new FileOutputStream(localDir + "/" + file.getName());
					try {
						d_ftp.retrieveFile(remoteDir + "/" + file.getName(), os);
					} finally {
						os.close();
					}
					File localFile = new File(localDir + "/" + file.getName());
					// The output lists the absolute local path of each downloaded file, one per
					// line.
					strbuilder.append(localFile.getAbsolutePath() + "\n");
				}
			}
		}
		output = strbuilder.toString();
		return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
	}

	public FTPCommandResult deleteMultipleFiles(String remoteDir, String filePattern) throws IOException {
		boolean isCommandSuccessful = false;
		String output = "";
		Pattern p = Pattern.compile(filePattern);
		FTPFile[] ftpfiles = d_ftp.listFiles(remoteDir);
		int replyCode = d_ftp.getReplyCode();
		String replyString = d_ftp.getReplyString();
		// As with retrieveMultipleFiles, the result reflects the listing reply; the replies to the
		// individual deletes are not inspected and the output is empty.
		isCommandSuccessful = FTPReply.isPositiveCompletion(replyCode);

		for (FTPFile file : ftpfiles) {
			if (file.isFile()) {

				Matcher m = p.matcher(file.getName());

				if (m.matches()) {
					d_ftp.deleteFile(remoteDir + "/" + file.getName());
				}
			}
		}

		return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);

	}

	/**
	 * Stores multiple files on the remote server
	 * 
	 * @param remoteDir
	 *            - remote directory
	 * @param filePattern
	 *            - the pattern of the file to be uploaded
	 * @param localDir
	 *            - local directory containing the files to be uploaded
	 * @param fileType
	 *            - the type of file ('ascii' or 'binary')
	 * @throws IOException
	 */
	public FTPCommandResult storeMultipleFiles(String remoteDir, String filePattern, String localDir, String fileType)
			throws IOException {

		setFileType(fileType);

		// debug
		System.out.println("remotedir " + remoteDir);
		System.out.println("filePattern " + filePattern);
		System.out.println("localDir " + localDir);
		System.out.println("fileType " + fileType);

		boolean isCommandSuccessful = false;
		String output = "";
		InputStream is;
		Pattern p = Pattern.compile(filePattern);
		StringBuilder strbuilder = new StringBuilder();

		File dir = new File(localDir);
		File[] files = dir.listFiles();
		if (files == null) {
			throw new FileNotFoundException(localDir + " is not a directory");
		}

		// Only regular local files whose whole name matches are uploaded, each to remoteDir + "/"
		// + name.
		for (File file : files) {
			if (file.isFile()) {
				Matcher m = p.matcher(file.getName());
				if (m.matches()) {
					is = new FileInputStream(localDir + "/" + file.getName());
					String remoteFile = remoteDir + "/" + file.getName();
					System.out.println("remote file name:" + remoteFile);
					boolean isStored;
					try {
						isStored = d_ftp.storeFile(remoteFile, is);
					} finally {
						is.close();
					}
					// A refused upload ends the batch, and its reply is the one reported below
					if (!isStored) {
						break;
					}
					// Each upload is followed by a listing of the remote path, so the output line
					// shows the server's raw listing and then the path in parentheses, e.g.
					// "-rw-r--r-- ... a.csv  (/in/a.csv)".
					FTPFile[] ftpfile = d_ftp.listFiles(remoteFile);
					strbuilder.append(ftpfile[0].getRawListing() + "  (" + remoteFile + ")" + "\n");
				}
			}
		}

		// Read after the loop, so the reply is that of the last command sent: the listing of the
		// last uploaded file, the refused upload, or the TYPE command from setFileType when nothing
		// matched.
		int replyCode = d_ftp.getReplyCode();
		String replyString = d_ftp.getReplyString();
		isCommandSuccessful = FTPReply.isPositiveCompletion(replyCode);
		output = strbuilder.toString();

		return new FTPCommandResult(replyCode, replyString, isCommandSuccessful, output);
	}

	/**
	 * Tells whether a file name resolves to a location inside the given directory
	 * 
	 * @param dir
	 *            - the local directory
	 * @param name
	 *            - the file name
	 * @throws IOException
	 */
	private boolean isInsideDir(String dir, String name) throws IOException {
		// Both paths are canonicalised, resolving ".." and symbolic links, before the prefix test.
		// Path.startsWith compares whole name elements, so "/data2/x" is not inside "/data". The
		// equality test rejects an empty name or ".", which resolve to the directory itself.
		Path base = new File(dir + "/").getCanonicalFile().toPath();
		Path target = new File(dir + "/" + name).getCanonicalFile().toPath();
		return target.startsWith(base) && !target.equals(base);
	}

	/**
	 * Sets the file type
	 * 
	 * @param fileType
	 *            - the type of the file ('binary' or 'ascii')
	 * @throws IOException
	 */
	private void setFileType(String fileType) throws IOException {
		// Any value other than exactly "binary" or "ascii" (case-sensitive, so "ASCII" too) falls
		// back to binary; a null fileType throws NullPointerException.
		if (fileType.equals("binary")) {
			d_ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
		} else if (fileType.equals("ascii")) {
			d_ftp.setFileType(FTPClient.ASCII_FILE_TYPE);
		} else {
			d_ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
		}
	}
}
