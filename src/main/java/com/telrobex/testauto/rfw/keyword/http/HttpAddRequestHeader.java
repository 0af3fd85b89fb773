/*
 * Adds one header to an HTTP request object that a create-request keyword stored in the session
 * under a reference name. The object is fetched by that name, cast to HttpRequestBase and changed
 * in place, so the new header stays with whatever later uses the same reference.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.client.methods.HttpRequestBase;

public class HttpAddRequestHeader extends AbstractKeyword
{
	// Declare keyword and argument strings
	public static final String KEYWORD_DOCUMENTATION = 	"This keyword adds a header to the request session.\n\n " +
														"*Parameters:* \n" +
														"| *Parameter* | *Description* |\n" +
														"| request_ref | The reference to the HTTP request session. |\n" +
														"| header_name | The HTTP request header name. |\n" +
														"| header_value | The HTTP request header value. |\n\n" +
														"*Example:*\n" +
														"| Http Add Request Header | my_request_ref | x-lpa-pani | 123:The Realmap,123:INS |";
	/**
	 * Order matters here: execute reads the arguments by position, so request_ref must stay at 0,
	 * header_name at 1 and header_value at 2.
	 */
	public static final String[] KEYWORD_ARGUMENT_LIST = { "request_ref",
															"header_name",
														  	"header_value"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpAddRequestHeader()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
	    
	    String requestRef = (String) arguments[0];
	    String headerName = (String) arguments[1];
	    String headerValue = (String) arguments[2];
	    
	    try
	    {
	    	// addHeader appends rather than replaces, so calling this keyword twice with the same
	    	// name leaves two headers of that name on the request.
	    	HttpRequestBase httpRequestBase = (HttpRequestBase) getSessionObject(requestRef);
	    	httpRequestBase.addHeader(headerName, headerValue);
	    }
	    catch(Exception e)
	    {
	    	// Any failure ends up here, such as a ClassCastException when the reference holds
	    	// something other than a request, and is rethrown with this prefix.
	    	throw new IllegalArgumentException("There was an issue adding request header: " + e.getMessage());
	    }
	    
	    System.out.println("Request header added successfully.");
		// Returns only the value just added, not the full header list.
		return new String(headerValue);
	}
}
