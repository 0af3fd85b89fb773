/*
 * Implements a keyword that triggers back navigation in the browser session stored under web_ref.
 * execute checks the argument count and fetches the RobotWebDriver for that reference. It calls
 * goback and returns Boolean.TRUE, rethrowing any failure as an IllegalArgumentException.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebGoBack extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword simulates the back function of a browser.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n\n" +
        "*Example:*\n" + 
        "| Web Go Back | my_web_ref |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref" };

	public static final int EXPECTED_NUMBER_ARGUMENT = 1;

	public WebGoBack()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			// An exception from the session lookup, the cast to RobotWebDriver or this call is
			// reported as "There was an issue going back: " plus its message.
			robotWebDriver.goback();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue going back: " + e.getMessage());
		}

		System.out.println("Web browser has been sent back successfully!");

		return Boolean.TRUE;
	}


}
