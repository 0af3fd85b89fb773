/*
 * Implements the keyword that returns the standard error text held by the SSHServiceImpl stored
 * under a reference. Lookup, cast and retrieval share one try, so any exception is rethrown as an
 * IllegalArgumentException with the original message appended.
 */
package com.telrobex.testauto.rfw.keyword.ssh;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.SSHServiceImpl;

public class SshGetStandardError  extends AbstractKeyword
{
	public final static String KEYWORD_DOCUMENTATION = "This returns the standard error of the command ran."
	+"\n\n *Parameters:* \n"
	+"| *Parameter* | *Description* |\n"
	+"| ssh_ref | The reference to the ssh session. |\n"
	+"\n*Example:*\n"
	+"| ${standard_error} | ssh get standard error. |";
	
	public final static String[] KEYWORD_ARGUMENT_LIST = new String[]{"ssh_ref"};
	public final static int EXPECTED_NUMBER_ARGUMENT = 1;

	public SshGetStandardError()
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
		String stdErr = null;
		
		try
		{
			sshService = (SSHServiceImpl)getSessionObject(sshRef); 
			stdErr = sshService.getStdErr();
			System.out.println("SSH standard error was retrieved successfully!");

		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		
		// new String yields a separate String instance with the same characters as the text read
		// above.
		return new String(stdErr);
	}
}
