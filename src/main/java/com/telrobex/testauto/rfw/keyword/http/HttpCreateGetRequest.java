/*
 * Builds an HTTP GET request for a URL and stores it in the session under a reference name, for
 * later keywords such as the request-header ones. The keyword only creates and stores the request;
 * it does not send it.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.client.methods.HttpGet;

public class HttpCreateGetRequest extends AbstractKeyword
{
	// Declare keyword and argument strings 
	public static final String KEYWORD_DOCUMENTATION = 	"This creates an HTTP GET request session.\n\n " +
														"*Parameters:* \n" +
														"| *Parameter* | *Description* |\n" +
														"| request_ref | The reference to the HTTP request session. |\n" +
														"| request_url | The URL of the request. |\n\n" +
														"*Example:*\n" +
														"| Http Create Get Request | my_request_ref | www.sample-site.example |";;
	public static final String KEYWORD_ARGUMENT_LIST[] = { "request_ref",
															"request_url"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpCreateGetRequest()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
		
		String request_ref = (String) arguments[0];
		String request_url = (String) arguments[1];
		
		HttpGet httpGet = null;
		
		try
		{
			// Pipes are percent-encoded as %7C because URI parsing in the HttpGet constructor
			// rejects them; a URL like host/q?ids=1|2 becomes host/q?ids=1%7C2.
			httpGet = new HttpGet(request_url.replace("|", "%7C"));
			setSessionObject(request_ref, httpGet);
		}
		catch(Exception e)
		{
			// URL parse errors and failures while storing both land here and are rethrown with a
			// GET-specific prefix.
			throw new IllegalArgumentException("There was an issue creating HTTP GET request: " + e.getMessage());
		}
		
		System.out.println("HTTP GET request was created successfully.");
		return Boolean.TRUE;
	}
}
