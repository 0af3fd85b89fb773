/*
 * Writes the body of a stored HTTP response to a file byte for byte, with no charset decoding. The
 * response is fetched by reference, and its entity content stream is copied through a fixed buffer
 * into a file output stream. Both streams are then closed.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class HttpSaveResponseToFile extends AbstractKeyword
{
	// Declare keyword and argument strings
	public static final String KEYWORD_DOCUMENTATION = 	"This saves the HTTP response to a file.\n\n " +
															"*Parameters:* \n" +
															"| *Parameter* | *Description* |\n" +
															"| response_ref | The reference to the HTTP response session. |\n" +
															"| full_file_name | The name of file to save. |\n\n" +
															"*Example:*\n" +
															"| Http Save Response To File | my_response_ref | c:\\SOAP_Response.xml |";
	public static final String KEYWORD_ARGUMENT_LIST[] = { "response_ref",
															"full_file_name"};
	public static final int EXPECTED_NUMBER_ARGUMENT = KEYWORD_ARGUMENT_LIST.length;
	
	public HttpSaveResponseToFile()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments) 
	{
		checkArgumentCount(arguments);
		
		String responseRef = (String) arguments[0];
		String fileName =  (String) arguments[1];

		try
		{
			HttpResponse httpResponse = (HttpResponse) getSessionObject(responseRef);
			
	    	HttpEntity httpEntity = httpResponse.getEntity();
	    	
			InputStream inputStream = httpEntity.getContent();
			OutputStream out = null;
			try
			{
				// FileOutputStream creates the file or truncates an existing one, and the parent
				// directory must already exist.
				out = new FileOutputStream(new File(fileName));

		        int read = 0;
		        byte[] bytes = new byte[1024];

		        // read returns how many bytes it filled, or -1 at end of stream. Only that many bytes
		        // are written, so a 2500-byte body goes out as 1024, 1024 and 452.
		        while ((read = inputStream.read(bytes)) != -1) 
		        {
		        	out.write(bytes, 0, read);
		        }
		        out.flush();
			}
			finally
			{
				// Both streams are closed whether or not the copy failed
				inputStream.close();
				if (out != null)
				{
					out.close();
				}
			}
	        
	        System.out.println("Response has been saved successfully!");
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("There was an issue saving the response to a file: " + e.getMessage());
		}
		 
		return Boolean.TRUE;
	}
}
