/*
 * Implements a keyword that runs a JavaScript string in the browser session stored under web_ref.
 * execute checks the argument count and fetches the RobotWebDriver for that reference. It hands
 * the script unchanged to executeJavascript and reports success with Boolean.TRUE. Lookup and
 * execution errors are rethrown as IllegalArgumentException.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebExecuteJavascript extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword clicks executes a javascript.\n\n "  + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n" +
        "| javascript | The javascript command to execute. |\n\n" +
        "*Example:*\n" + 
        "| Web Execute Javascript | my_web_ref | Site.Router.getUser(233434); |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref", "javascript" };

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	public WebExecuteJavascript()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String javascript = (String) arguments[1];

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			// Nothing from this call is kept; only an exception from the lookup, the cast or the
			// script run fails the keyword, with the "executing javascript" prefix added in the
			// catch.
			robotWebDriver.executeJavascript(javascript);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue executing javascript: " + e.getMessage());
		}

		System.out.println("Javascript was executed successfully!");

		return Boolean.TRUE;
	}


}
