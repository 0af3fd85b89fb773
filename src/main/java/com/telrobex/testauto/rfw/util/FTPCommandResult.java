/*
 * Immutable holder for the outcome of one FTP operation: the server's last reply code and reply
 * text, a success flag and any text output the operation built, such as raw listing lines.
 */
package com.telrobex.testauto.rfw.util;

public class FTPCommandResult {
	
	private int d_replyCode;
	private String d_replyString;
	private boolean d_isFTPCommandSuccessful;
	private String d_output;
	
	public FTPCommandResult(int replyCode, String replyString, boolean isFTPCommandSuccessful, String output) {
		super();
		this.d_replyCode = replyCode;
		this.d_replyString = replyString;
		this.d_isFTPCommandSuccessful = isFTPCommandSuccessful;
		this.d_output = output;
	}

	public int get_replyCode() {
		return d_replyCode;
	}

	public String get_replyString() {
		return d_replyString;
	}

	public boolean get_isFTPCommandSuccessful() {
		return d_isFTPCommandSuccessful;
	}
	
	public String get_output() {
		return d_output;
	}
}
