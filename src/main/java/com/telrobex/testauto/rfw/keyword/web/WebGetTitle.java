/*
 * Implements a keyword that returns the page title of the browser session stored under web_ref.
 * execute checks the argument count and fetches the RobotWebDriver for that reference. It reads
 * getTitle and returns a String copy, turning lookup or read failures into
 * IllegalArgumentException.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebGetTitle extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword gets the title of the browser.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n\n" +
        " *Returns:* \n" +
        "| The title of the web page. |\n\n" +
        "*Example:*\n" + 
        "| ${title} | Web Get Title | my_web_ref |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref"	};

	public static final int EXPECTED_NUMBER_ARGUMENT = 1;

	public WebGetTitle()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];

		// Overwritten on success; the catch always throws, so this empty default is never
		// returned.
		String title = "";

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			title = robotWebDriver.getTitle();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue getting the title of the browser: " + e.getMessage());
		}

		System.out.println("Web browser title retrieved successfully!");

		// Runs outside the try, so a null title would raise a NullPointerException unwrapped.
		return new String(title);
	}


}
