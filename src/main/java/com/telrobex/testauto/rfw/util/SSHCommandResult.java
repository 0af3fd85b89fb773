/*
 * Holds the outcome of one command run over SSH: its exit code, standard error and standard
 * output. The output is also split into lines once, at construction. isSuccess treats exit code 0
 * as success.
 */
package com.telrobex.testauto.rfw.util;

public class SSHCommandResult {

	private int d_returnCode;
	private final String d_stdErr;
	private final String d_stdOut;
	private final String[] d_stdOutLines;
	
	
	public SSHCommandResult(int returnCode, String stdErr, String stdOut) {
		this.d_returnCode = returnCode;
		this.d_stdErr = stdErr;
		this.d_stdOut = stdOut;
		// Splits on \n or \r\n; for example, a\r\nb\n gives two lines, because split drops
		// trailing empty strings.
		this.d_stdOutLines = stdOut.split("\\r?\\n");
	}
	
	
	/**
	 * Checks the return code for 0
	 * @return true if return code is '0' 
	 */
	public boolean isSuccess() {
		return d_returnCode==0;
	}
	
	
	/**
	 * @return the d_returnCode
	 */
	public int getReturnCode() {
		return d_returnCode;
	}


	/**
	 * @return the d_stdErr
	 */
	public String getStdErr() {
		return d_stdErr;
	}


	/**
	 * @return the d_stdOut
	 */
	public String getStdOut() {
		return d_stdOut;
	}


	/**
	 * @return the d_stdOutLines
	 */
	public String[] getStdOutLines() {
		return d_stdOutLines;
	}

	
}
