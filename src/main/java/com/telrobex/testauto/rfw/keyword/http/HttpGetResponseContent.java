/*
 * Reads the whole body of a stored HTTP response into a string and returns it. The response is
 * fetched by reference and cast to HttpResponse; the session entry is left in place.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpGetResponseContent extends AbstractKeyword
{
	// Declare keyword and argument strings
	public static final String KEYWORD_DOCUMENTATION = 	"This returns the content of the response.\n\n " +
														"*Parameters:* \n" +
														"| *Parameter* | *Description* |\n" +
														"| response_ref | The reference to the HTTP response session. |\n\n" +
														"*Example:*\n" +
														"| ${response_content} | Http Get Response Content | response_ref |";
	public static final String KEYWORD_ARGUMENT_LIST[] = { "response_ref"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpGetResponseContent()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}
	
	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
	    
	    String responseRef = (String) arguments[0];
	    String responseString;
	    
	    try
	    {
	    	HttpResponse httpResponse = (HttpResponse) getSessionObject(responseRef);
	    	
	    	HttpEntity httpEntity = httpResponse.getEntity();
	    	// EntityUtils.toString decodes with the charset from the entity's Content-Type, or a
	    	// default when none is given, and consumes the content stream. A streamed entity
	    	// cannot be read a second time this way.
	    	responseString = EntityUtils.toString(httpEntity);
	    	
	    	System.out.println("Response content has been retrieved successfully!");
	    }
	    catch(Exception e)
	    {
	    	throw new IllegalArgumentException("There was an issue getting the content of the response: " + e.getMessage()); 
	    }
		
		return new String(responseString);
	}
}
