/*
 * Implements a keyword that navigates the browser session stored under web_ref to a given URL.
 * execute checks the argument count and reads the reference and URL by position. It fetches the
 * RobotWebDriver and calls goTo, returning Boolean.TRUE on success and an IllegalArgumentException
 * on any failure inside the try.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebGoTo extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword navigates to the specified URL.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n" +
        "| web_url | The web url to go to. |\n\n" +
        "*Example:*\n" + 
        "| Web Go To | my_web_ref | http://www.sample-site.example |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref", "web_url" };

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	public WebGoTo()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		// The URL is passed to goTo as given, with no check or normalisation here.
		String url = (String) arguments[1];

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			// A failure here is reported as "There was an issue navigating to the URL: " plus the
			// driver's message.
			robotWebDriver.goTo(url);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue navigating to the URL: " + e.getMessage());
		}

		System.out.println("Url was accessed successfully!");

		return Boolean.TRUE;
	}


}
