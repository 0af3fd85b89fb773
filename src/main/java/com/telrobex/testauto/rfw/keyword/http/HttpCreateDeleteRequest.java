/*
 * Builds an HTTP DELETE request for a URL and stores it in the session under a reference name,
 * where other keywords can later find it by that name. Nothing is sent here; the request object is
 * only created and stored.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.client.methods.HttpDelete;

public class HttpCreateDeleteRequest extends AbstractKeyword
{
	// Declare keyword and argument strings
	public static final String KEYWORD_DOCUMENTATION = 	"This creates an HTTP DELETE request session.\n\n " +
														"*Parameters:* \n" +
														"| *Parameter* | *Description* |\n" +
														"| request_ref | The reference to the HTTP request session. |\n" +
														"| request_url | The URL of the request. |\n\n" +
														"*Example:*\n" +
														"| Http Create Delete Request | my_request_ref | www.sample-site.example/deleteme/ |";;
	public static final String KEYWORD_ARGUMENT_LIST[] = { "request_ref",
															"request_url"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpCreateDeleteRequest()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
		
		String request_ref = (String) arguments[0];
		String request_url = (String) arguments[1];
		
		try
		{
			// java.net.URI rejects the pipe character, so every '|' becomes its percent-encoding
			// %7C before parsing; for example a/b|c turns into a/b%7Cc. No other character is
			// escaped, so other illegal characters still make the constructor throw.
			HttpDelete httpDelete = new HttpDelete(request_url.replace("|", "%7C"));
			setSessionObject(request_ref, httpDelete);
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("There was an issue creating HTTP DELETE request: " + e.getMessage());
		}
		
		System.out.println("HTTP DELETE request was created successfully.");
		return Boolean.TRUE;
	}
}
