/*
 * Implements the keyword that returns the standard output text held by the SSHServiceImpl stored
 * under a reference. Lookup, cast and retrieval share one try, so any exception, such as a
 * different object type under the reference, is rethrown as an IllegalArgumentException with the
 * original message.
 */
package com.telrobex.testauto.rfw.keyword.ssh;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.SSHServiceImpl;

public class SshGetStandardOutput  extends AbstractKeyword
{
	public final static String KEYWORD_DOCUMENTATION = "This returns the standard output of the command ran."
	+"\n\n *Parameters:* \n"
	+"| *Parameter* | *Description* |\n"
	+"| ssh_ref | The reference to the ssh session. |\n"
	+"\n*Example:*\n"
	+"| ${standard_output} | ssh get standard output. |";
	
	public final static String[] KEYWORD_ARGUMENT_LIST = new String[]{"ssh_ref"};
	public final static int EXPECTED_NUMBER_ARGUMENT = 1;

	public SshGetStandardOutput()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments)
	{

		checkArgumentCount(arguments);
		
		//getting all ssh_connection parameters from the arguments objects
		String sshRef = (String)arguments[0];
		
		SSHServiceImpl sshService = null;
		String stdOut = null;
		
		try
		{
			sshService = (SSHServiceImpl)getSessionObject(sshRef); 
			// This reads the standard output text as the session holds it; this keyword runs no
			// command of its own.
			stdOut = sshService.getStdOutput();
			System.out.println("SSH standard output was retrieved successfully!");

		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		
		// new String yields a separate String instance with the same characters as the text read
		// above.
		return new String(stdOut);
		
	}
}
