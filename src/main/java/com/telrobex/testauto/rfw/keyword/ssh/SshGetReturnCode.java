/*
 * Implements the keyword that reads the return code held by the SSHServiceImpl stored under a
 * reference and hands it back as text. Lookup, cast and retrieval run inside one try, so any
 * failure is rethrown as an IllegalArgumentException carrying the original message.
 */
package com.telrobex.testauto.rfw.keyword.ssh;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.SSHServiceImpl;

public class SshGetReturnCode extends AbstractKeyword
{
	public final static String KEYWORD_DOCUMENTATION = "This returns the return code of the command ran."
	+"\n\n *Parameters:* \n"
	+"| *Parameter* | *Description* |\n"
	+"| ssh_ref | The reference to the ssh session. |\n"
	+"\n*Example:*\n"
	+"| ${return_code} | ssh get return code. |";
	
	public final static String[] KEYWORD_ARGUMENT_LIST = new String[]{"ssh_ref"};
	public final static int EXPECTED_NUMBER_ARGUMENT = 1;

	public SshGetReturnCode()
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
		String returnCode = null;
		
		try
		{
			sshService = (SSHServiceImpl)getSessionObject(sshRef); 
			// The int is boxed and rendered in decimal, so a code of 127 becomes the string "127".
			returnCode = new Integer(sshService.getReturnCode()).toString();
			System.out.println("SSH return code was retrieved successfully!");

		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		
		// new String returns a separate String instance with the same characters as the text built
		// above.
		return new String(returnCode);
	}
}
