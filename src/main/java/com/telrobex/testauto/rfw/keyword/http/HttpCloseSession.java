/*
 * Ends use of a stored HTTP object by removing its entry from the session under the given
 * reference, so later keywords can no longer find it by that name. Nothing is cast, so a request
 * or a response can be closed alike.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

public class HttpCloseSession extends AbstractKeyword
{
	// Declare keyword and argument strings 
	public static final String KEYWORD_DOCUMENTATION = 	"This closes an HTTP session.\n\n " +
															"*Parameters:* \n" +
															"| *Parameter* | *Description* |\n" +
															"| http_ref | The reference to the HTTP session to close. |\n\n" +
															"*Example:*\n" +
															"| Http Close Session | my_http_ref |";
	public static final String KEYWORD_ARGUMENT_LIST[] = { "http_ref" };
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;

	public HttpCloseSession()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
		
		String http_ref = (String) arguments[0];
		
		Object someHttpSessionObject;
		
		try
		{
			// The lookup runs before the removal, so if it throws, the removal is skipped and the
			// error is reported with the prefix below.
			someHttpSessionObject = getSessionObject(http_ref);
			removeSessionObject(http_ref);
			someHttpSessionObject = null;
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("There was an issue closing HTTP session: " + e.getMessage());
		}
		
		System.out.println("HTTP session has been closed successfully.");
		return Boolean.TRUE;
	}
}
