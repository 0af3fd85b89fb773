/*
 * Looks up one header on a stored HTTP response and returns its value. Every response header is
 * walked and recorded in a name=value listing, which is added to the error message when the lookup
 * fails. An absent header and a header with an empty value both fail, each with its own message.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class HttpGetResponseHeaderValue extends AbstractKeyword
{
	// Declare keyword and argument strings
	public static final String KEYWORD_DOCUMENTATION = 	"This keyword returns a response header value.\n\n " +
														"*Parameters:* \n" +
														"| *Parameter* | *Description* |\n" +
														"| request_ref | The reference to the HTTP. |\n" +
														"| header_name | The name of the HTTP response header to get. |\n\n " +
														"*Returns:* \n| The HTTP response header value. |\n\n" +
														"*Example:*\n" +
														"| ${header_value} | Http Get Response Header Value | my_response_ref | x-lpa-pani |";
	public static final String[] KEYWORD_ARGUMENT_LIST = { "response_ref",
															"header_name"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpGetResponseHeaderValue()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}
	
	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
		
		String responseRef = (String) arguments[0];
		String headerName = (String) arguments[1];
		
		String headerValue = "";
		// isFound is needed because headerValue stays empty both when no name matched and when the
		// matched header's value was empty.
		boolean isFound = false;
		
		StringBuffer strHeaders = new StringBuffer();
		
	    try
	    {
	    	HttpResponse httpResponse = (HttpResponse) getSessionObject(responseRef);
	    	Header[] arrHeaders = httpResponse.getAllHeaders();
	    	
	    	for(int i = 0; i < arrHeaders.length; i++)
	    	{
	    		strHeaders.append(arrHeaders[i].getName());
	    		strHeaders.append("=");
	    		strHeaders.append(arrHeaders[i].getValue());
	    		strHeaders.append("\n");
	    		
	    		// The match ignores case and the loop has no break, so with duplicate headers the
	    		// last one is returned: Set-Cookie=a then set-cookie=b gives b for Set-Cookie.
	    		if(arrHeaders[i].getName().equalsIgnoreCase(headerName))
	    		{
	    			isFound = true;
	    			headerValue = arrHeaders[i].getValue();
	    		}
	    	}
	    	
	    	// Thrown inside the try, these are caught just below and rethrown with the
	    	// response-header prefix in front of their own message.
	    	if(headerValue.isEmpty() && isFound)
	    		throw new IllegalArgumentException("The header value found was empty: " + strHeaders.toString());
	    	else if(headerValue.isEmpty())
	    		throw new IllegalArgumentException("The header name was not found: " + strHeaders.toString());
	    		
	    }
	    catch(Exception e)
	    {
	    	throw new IllegalArgumentException("There was an issue getting response header value: " + e.getMessage());
	    }
	    
	    System.out.println("Response header value was retrieved successfully.");
		return new String(headerValue);
	}

}
