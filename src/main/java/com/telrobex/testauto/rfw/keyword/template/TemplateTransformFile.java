/*
 * Fills a Groovy SimpleTemplateEngine template file with values from a Java properties file and
 * writes the rendered text to a target path in UTF-8. The loaded Properties object is passed as
 * the binding map, so each key becomes a variable the template can use. Every step up to rendering
 * shares one try whose failures become IllegalArgumentException. The finally block flushes and
 * closes the output whether or not rendering succeeded.
 */
package com.telrobex.testauto.rfw.keyword.template;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import groovy.text.SimpleTemplateEngine;
import groovy.text.Template;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Properties;

public class TemplateTransformFile extends AbstractKeyword
{

	public final static String KEYWORD_DOCUMENTATION = "This transforms an xml template with the given properties file."
	+"\n\n *Parameters:* \n"
	+"| *Parameter* | *Description* |\n"
	+"| template_file_name | The full name of the template file. |\n"
	+"| properties_file_name | The full name of the properties file. |\n"
	+"| transformed_file_name | The full name of the transformed file name. |\n"
	+"\n*Example:*\n"
	+"| Template Transform File | c:\\my_template_file.xml | c:\\my_properties_file.properties | c:\\my_dynamic_request.xml |";
	
	public final static String[] KEYWORD_ARGUMENT_LIST = new String[]{"template_file_name", "properties_file_name", "transformed_file_name"};
	public final static int EXPECTED_NUMBER_ARGUMENT = 3;
	
	
	public TemplateTransformFile()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}

	@Override
	public Object execute(Object[] arguments)
	{
		
		checkArgumentCount(arguments);
		
		String xmlTemplate = (String)arguments[0];
		String propertiesFile = (String)arguments[1];
		String transformedXmlPath = (String)arguments[2];
		Writer writer = null;
		PrintWriter out = null;
		
		try
		{
			SimpleTemplateEngine templateEngine = new SimpleTemplateEngine();
			File file = new File(xmlTemplate);
			Properties properties = new Properties();
			// Properties is a Map, so it serves directly as the binding; a line host=localhost
			// lets the template write ${host} and get localhost.
			FileInputStream propertiesInput = new FileInputStream(propertiesFile);
			try
			{
				properties.load(propertiesInput);
			}
			finally
			{
				propertiesInput.close();
			}
			Template template = templateEngine.createTemplate(file);
			// This constructor creates the target file, or truncates it if it already exists, and
			// encodes with UTF-8; a path that cannot be opened fails here and is reported through
			// the catch.
			out = new PrintWriter(transformedXmlPath,"UTF-8");
			// writeTo streams the rendered text into out and returns a Writer, which is kept so
			// the finally block can flush and close it.
			writer = template.make(properties).writeTo(out);
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("An error occurred while transforming xml template: " + ex.getMessage());
		}
		finally
		{
			// Flush and close failures of the returned writer are rethrown from within finally as
			// IllegalArgumentException.
			if (writer != null)
			{
    			try {
					writer.flush();
	    			writer.close();
	    		} catch (IOException e) {
					throw new IllegalArgumentException("There was an error closing file."+e.getMessage());
				}
			}
			
			// out is set as soon as the file opens, so it is closed even when rendering failed
			// partway; PrintWriter.close reports no IOException, so it needs no try.
			if (out != null)
			{
				out.close();
			}
		}
		
		// Reached only when neither the try block nor the finally block threw.
		System.out.println("XML template transformed successfully!");
		return Boolean.TRUE;
	}


}
