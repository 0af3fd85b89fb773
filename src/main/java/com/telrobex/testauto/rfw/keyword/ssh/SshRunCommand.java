/*
 * Implements the keyword that runs a command through the shell of the SSHServiceImpl stored under
 * a reference and checks its return code against an expected value, 0 unless given. A mismatch
 * fails the keyword with the command's standard output and actual code in the message. On a match
 * it prints the output and code and returns Boolean.TRUE.
 */
package com.telrobex.testauto.rfw.keyword.ssh;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.SSHCommandResult;
import com.telrobex.testauto.rfw.util.SSHServiceImpl;

public class SshRunCommand extends AbstractKeyword
{
	public final static String KEYWORD_DOCUMENTATION = "Runs an SSH command on the host machine."
	+"\n\n *Parameters:* \n"
	+"| *Parameter* | *Description* |\n"
	+"| ssh_ref | The reference to the ssh session to close |\n"
	+"| command | The command to run on the host machine. |\n"
	+"| expected_return_code | The expected return code. |\n"
	+"\n*Example:*\n"
	+"| Ssh Run Command | ssh_ref | pwd |";
	
	/**
	 * Two arguments are required; the third, expected_return_code, defaults to 0 as shown after
	 * the equals sign and mirrored in execute.
	 */
	public final static String[] KEYWORD_ARGUMENT_LIST = new String[]{ "ssh_ref", "command", "expected_return_code=0"};
	public final static int EXPECTED_NUMBER_ARGUMENT = 2;

	public SshRunCommand()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);
		
		//getting all ssh_connection parameters from the arguments objects
		String sshRef = (String)arguments[0];
		String command = (String)arguments[1];
		String expectedReturnCode = "0";
		
		// With three arguments the caller's expected code replaces "0"; for example ("ref", "ls
		// /missing", "2") passes only if the shell reports 2.
		if (arguments.length > 2)
		{
			expectedReturnCode = (String)arguments[2];
		}
		
		
		SSHServiceImpl sshService = null;
		
		try
		{
			sshService = (SSHServiceImpl)getSessionObject(sshRef); 
				
			SSHCommandResult commandResult = sshService.runCommandInShell(command);
			
			// The expected code is parsed on every run; a non-numeric value throws
			// NumberFormatException, which the catch below reports like any other failure.
			if (commandResult.getReturnCode() != new Integer(expectedReturnCode).intValue())
			{
				// This is thrown inside the try, so the catch below wraps it again: the caller
				// sees "Something went wrong: " followed by this text with the standard output and
				// return code.
				throw new IllegalArgumentException("There command did not run successfully : "+commandResult.getStdOut() +". \nreturn code : "+commandResult.getReturnCode());
			}
			
			System.out.println("Command was ran successfully!");
			System.out.println(commandResult.getStdOut());
			System.out.println(commandResult.getReturnCode());
			System.out.println("SSH command was ran successfully!");
			
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
		}
		
		return Boolean.TRUE;
	}
}
