/*
 * Returns the HTTP status code of a stored response. The response is fetched by reference and cast
 * to HttpResponse, and the numeric code from its status line is returned as text rather than as a
 * number.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.HttpResponse;

public class HttpGetResponseStatusCode extends AbstractKeyword
{
	// Declare keyword and argument strings 
	public static final String KEYWORD_DOCUMENTATION = 	"This keyword returns the status code of the response.\n\n " +
														"*Parameters:* \n" +
														"| *Parameter* | *Description* |\n" +
														"| response_ref | The reference to the database object session. |\n\n " +
														"*Returns:* \n| The status code of the response. |\n\n" +
														"*Example:*\n" +
														"| ${status_code} | Http Get Response Status Code | my_response_ref |";
	public static final String[] KEYWORD_ARGUMENT_LIST = { "response_ref"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpGetResponseStatusCode()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
		
		String response_ref = (String) arguments[0];
		
		HttpResponse httpResponse = null;
		int statusCode;

		try
		{
			httpResponse = (HttpResponse) getSessionObject(response_ref);
			// A stored object that is not an HttpResponse fails the cast here and is reported
			// through the catch below.
			statusCode = httpResponse.getStatusLine().getStatusCode();
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("There was an issue retrieving status code: " + e.getMessage());
		}
		
		System.out.println("Status code retrieved successfully.");
		// The int is converted to a String, so 404 becomes "404" and callers must compare it as
		// text.
		return new Integer(statusCode).toString();
	}

}
