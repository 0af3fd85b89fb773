/*
 * Implements the keyword that builds an SSHServiceImpl from host, user name, password and an
 * optional login timeout, then registers it in the session store under the given reference. The
 * other ssh keywords later fetch the session by that same reference. Any failure, from parsing the
 * timeout to building the service, is rethrown as an IllegalArgumentException, and success returns
 * Boolean.TRUE.
 */
package com.telrobex.testauto.rfw.keyword.ssh;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.SSHServiceImpl;

public class SshOpenConnection extends AbstractKeyword
{
	public final static String KEYWORD_DOCUMENTATION = "Opens an SSH connect to a host machine."
	+"\n\n *Parameters:* \n"
	+"| *Parameter* | *Description* |\n"
	+"| ssh_ref | The reference to the ssh object session. |\n"
	+"| ssh_host | The SSH host. |\n"
	+"| ssh_username | The SSH username. |\n"
	+"| ssh_password | The SSH password. |\n"
	+"| login_wait_time | The login wait time. |\n"
	+"\n*Example:*\n"
	+"| Ssh Open Connection | ssh_ref | ssh-host.example | username1 | password1  | 60 |";
	
	/**
	 * Five names are listed but only four are required; the fifth carries its default of 60 after
	 * the equals sign, matching the fallback used in execute.
	 */
	public final static String[] KEYWORD_ARGUMENT_LIST = new String[]{ "ssh_ref", "ssh_host", "ssh_username", "ssh_password", "login_time_out=60"};
	public final static int EXPECTED_NUMBER_ARGUMENT = 4;

	public SshOpenConnection()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);
		
		//getting all ssh_connection parameters from the arguments objects
		String sshRef = (String)arguments[0];
		String sshHost = (String)arguments[1];
		String sshUsername = (String)arguments[2];
		String sshPassword = (String)arguments[3];
		//the login timeout is optional and defaults to 60
		String sshTimeout = "60";
		
		// A fifth argument, when given, replaces the default; passing "120" gives a timeout of
		// 120, while omitting it leaves "60".
		if (arguments.length > 4)
		{
			sshTimeout = (String)arguments[4];
		}
		
		SSHServiceImpl sshService = null;
		
		try
		{
			
			// Parsing happens inside the try, so text such as "abc" raises NumberFormatException,
			// which is rethrown as IllegalArgumentException before any service is built.
			int timeOut = new Integer(sshTimeout).intValue();
			sshService = new SSHServiceImpl(sshHost, sshUsername, sshPassword, timeOut);
			// This line runs only after construction succeeded, so a failed connection attempt
			// registers nothing in this call.
			setSessionObject(sshRef, sshService);	
			System.out.println("Ssh connection has been created successfully!");
			
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		
		return Boolean.TRUE;
	}
}
