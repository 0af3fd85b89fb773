/*
 * Implements the keyword that ends an SSH session. It looks up the SSHServiceImpl stored under the
 * caller's reference, drops that reference from the session store, then disconnects the service.
 * Any failure on the way, including an object of another type under the reference, is rethrown as
 * an IllegalArgumentException; success returns Boolean.TRUE.
 */
package com.telrobex.testauto.rfw.keyword.ssh;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.SSHServiceImpl;

public class SshCloseConnection extends AbstractKeyword
{
	public final static String KEYWORD_DOCUMENTATION = "Closes an SSH connection session."
	+"\n\n *Parameters:* \n"
	+"| *Parameter* | *Description* |\n"
	+"| ssh_ref | The reference to the ssh session to close |\n"
	+"\n*Example:*\n"
	+"| Ssh Close Connection | ssh_ref |";
	
	public final static String[] KEYWORD_ARGUMENT_LIST = new String[]{"ssh_ref"};
	public final static int EXPECTED_NUMBER_ARGUMENT = 1;

	public SshCloseConnection()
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
		try
		{
			sshService = (SSHServiceImpl)getSessionObject(sshRef); 
			// The reference is removed before disconnect is called, so even if disconnect throws,
			// the session is no longer registered under that name.
			removeSessionObject(sshRef);	
			sshService.disconnect();
			System.out.println("SSH session has been closed successfully!");
			
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		
		return Boolean.TRUE;
	}
}
