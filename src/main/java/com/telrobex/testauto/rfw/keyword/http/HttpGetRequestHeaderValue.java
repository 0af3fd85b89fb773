/*
 * Looks up one header on a stored HTTP request and returns its value. It scans every header on the
 * request and builds a name=value listing as it goes, so a failed lookup can report all headers
 * present. A missing header and a header with an empty value both count as errors, each with its
 * own message.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpRequestBase;

public class HttpGetRequestHeaderValue extends AbstractKeyword
{
	// Declare keyword and argument strings
	public static final String KEYWORD_DOCUMENTATION = 	"This keyword returns a request header value.\n\n " +
														"*Parameters:* \n" +
														"| *Parameter* | *Description* |\n" +
														"| request_ref | The reference to the HTTP. |\n" +
														"| header_name | The name of the HTTP request header to get. |\n\n " +
														"*Returns:* \n| The HTTP request header value. |\n\n" +
														"*Example:*\n" +
														"| ${header_value} | Http Get Request Header Value | my_request_ref | x-lpa-pani |";
	public static final String[] KEYWORD_ARGUMENT_LIST = { "request_ref",
															"header_name"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpGetRequestHeaderValue()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}
	
	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
		
		String requestRef = (String) arguments[0];
		String headerName = (String) arguments[1];
		
		String headerValue = "";
		// isFound tells an absent header apart from one that is present with an empty value, since
		// headerValue is empty in both cases.
		boolean isFound = false;
		
		StringBuffer strHeaders = new StringBuffer();
		
	    try
	    {
	    	HttpRequestBase httpRequestBase = (HttpRequestBase) getSessionObject(requestRef);
	    	Header[] arrHeaders = httpRequestBase.getAllHeaders();
	    	
	    	for(int i = 0; i < arrHeaders.length; i++)
	    	{
	    		strHeaders.append(arrHeaders[i].getName());
	    		strHeaders.append("=");
	    		strHeaders.append(arrHeaders[i].getValue());
	    		strHeaders.append("\n");
	    		
	    		// Names are compared ignoring case, and the loop does not stop at a match, so the
	    		// last matching header wins: with X-A=1 then x-a=2, looking up X-A returns 2.
	    		if(arrHeaders[i].getName().equalsIgnoreCase(headerName))
	    		{
	    			isFound = true;
	    			headerValue = arrHeaders[i].getValue();
	    		}
	    	}
	    	
	    	// These exceptions are caught by the catch below and rethrown, so the final message
	    	// carries both prefixes, followed by the header listing.
	    	if(headerValue.isEmpty() && isFound)
	    		throw new IllegalArgumentException("The header value found was empty: " + strHeaders.toString());
	    	else if(headerValue.isEmpty())
	    		throw new IllegalArgumentException("The header name was not found: " + strHeaders.toString());
	    		
	    }
	    catch(Exception e)
	    {
	    	throw new IllegalArgumentException("There was an issue getting request header value: " + e.getMessage());
	    }
	    
	    System.out.println("Request header value was retrieved successfully.");
		return new String(headerValue);
	}

}
