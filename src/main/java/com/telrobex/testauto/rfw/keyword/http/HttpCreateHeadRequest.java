/*
 * Builds an HTTP HEAD request for a URL and stores it in the session under a reference name. Like
 * the other create-request keywords it only prepares the object, and the header keywords can then
 * work on it through the same name.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.client.methods.HttpHead;

public class HttpCreateHeadRequest extends AbstractKeyword
{
	// Declare keyword and argument strings 
	public static final String KEYWORD_DOCUMENTATION = 	"This creates an HTTP HEAD request session.\n\n " +
														"*Parameters:* \n" +
														"| *Parameter* | *Description* |\n" +
														"| request_ref | The reference to the HTTP request session. |\n" +
														"| request_url | The URL of the request. |\n\n" +
														"*Example:*\n" +
														"| Http Create Head Request | my_request_ref | www.sample-site.example |";;
	public static final String KEYWORD_ARGUMENT_LIST[] = { "request_ref",
															"request_url"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpCreateHeadRequest()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
		
		String request_ref = (String) arguments[0];
		String request_url = (String) arguments[1];
		
		HttpHead httpHead = null;
		
		try
		{
			// Replacing '|' with %7C keeps the URI parser from failing on a pipe, so x|y becomes
			// x%7Cy. Every other character is passed through unchanged.
			httpHead = new HttpHead(request_url.replace("|", "%7C"));
			setSessionObject(request_ref, httpHead);
		}
		catch(Exception e)
		{
			// A null URL also ends up here, since replace is called on it inside the try.
			throw new IllegalArgumentException("There was an issue creating HTTP HEAD request: " + e.getMessage());
		}
		
		System.out.println("HTTP HEAD request was created successfully.");
		return Boolean.TRUE;
	}
}
