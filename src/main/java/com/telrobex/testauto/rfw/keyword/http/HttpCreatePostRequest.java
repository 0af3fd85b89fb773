/*
 * Builds an HTTP POST request for a URL and stores it in the session under a reference name for
 * later keywords. No body is attached in this keyword; the request is created with only its URL.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.client.methods.HttpPost;

public class HttpCreatePostRequest extends AbstractKeyword
{
	// Declare keyword and argument strings
	public static final String KEYWORD_DOCUMENTATION = 	"This creates an HTTP POST request session.\n\n " +
														"*Parameters:* \n" +
														"| *Parameter* | *Description* |\n" +
														"| request_ref | The reference to the HTTP request session. |\n" +
														"| request_url | The URL of the request. |\n\n" +
														"*Example:*\n" +
														"| Http Create Post Request | my_request_ref | www.sample-site.example/addcustomer |";;
	/**
	 * Positions in this list match the indexes execute reads: request_ref at 0, request_url at 1.
	 */
	public static final String KEYWORD_ARGUMENT_LIST[] = { "request_ref",
															"request_url"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpCreatePostRequest()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
		
		String request_ref = (String) arguments[0];
		String request_url = (String) arguments[1];
		
		HttpPost httpPost = null;
		
		try
		{
			// Pipes are replaced by %7C because the URI parser behind the HttpPost constructor
			// rejects '|'; a/b|c becomes a/b%7Cc.
			httpPost = new HttpPost(request_url.replace("|", "%7C"));
			setSessionObject(request_ref, httpPost);
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("There was an issue creating HTTP POST request: " + e.getMessage());
		}
		
		System.out.println("HTTP POST request was created successfully.");
		return Boolean.TRUE;
	}
}
