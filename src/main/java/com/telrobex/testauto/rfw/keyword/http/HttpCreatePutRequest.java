/*
 * Builds an HTTP PUT request for a URL and stores it in the session under a reference name. The
 * stored object is an HttpRequestBase, so the request-header keywords can add and read headers on
 * it through the same name.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.client.methods.HttpPut;

public class HttpCreatePutRequest extends AbstractKeyword
{
	// Declare keyword and argument strings
	public static final String KEYWORD_DOCUMENTATION = 	"This creates an HTTP PUT request session.\n\n " +
														"*Parameters:* \n" +
														"| *Parameter* | *Description* |\n" +
														"| request_ref | The reference to the HTTP request session. |\n" +
														"| request_url | The URL of the request. |\n\n" +
														"*Example:*\n" +
														"| Http Create Put Request | my_request_ref | www.sample-site.example/addcustomer |";;
	public static final String KEYWORD_ARGUMENT_LIST[] = { "request_ref",
															"request_url"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpCreatePutRequest()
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
	    	// Every '|' is percent-encoded as %7C before URI parsing, which would otherwise reject
	    	// it. Other characters pass through unchanged and may still fail parsing.
	    	HttpPut httpPut = new HttpPut(request_url.replace("|", "%7C"));
	    	setSessionObject(request_ref, httpPut);
	    }
	    catch(Exception e)
	    {
	    	// Every failure in the try is reported as IllegalArgumentException with a PUT-specific
	    	// prefix.
	    	throw new IllegalArgumentException("There was an issue creating HTTP PUT request: " + e.getMessage());
	    }
	    
	    System.out.println("HTTP PUT request was created successfully.");
	    return Boolean.TRUE;
	}
}
