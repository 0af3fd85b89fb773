/*
 * Implements a keyword that returns the message of the alert or confirm box in the browser session
 * stored under web_ref. execute checks the argument count and fetches the RobotWebDriver for that
 * reference. It then reads the alert text and returns it as a String. Lookup or read failures are
 * wrapped in IllegalArgumentException.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebGetAlertText extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword gets the text message of the alert/confirm box.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n\n" +
        " *Returns:* \n" +
        "| The text message of the alert/confirm box. |\n\n" +
        "*Example:*\n" + 
        "| ${alert_message} | Web Get Alert Text | my_web_ref |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref"	};

	public static final int EXPECTED_NUMBER_ARGUMENT = 1;

	public WebGetAlertText()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];

		// Overwritten on success, and the catch always throws, so this empty default never reaches
		// the caller.
		String alertText = "";

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			alertText = robotWebDriver.getAlertText();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue getting alert message: " + e.getMessage());
		}

		System.out.println("Alert text retrieved successfully!");

		// This copy runs outside the try, so a null from getAlertText would raise a
		// NullPointerException unwrapped instead of the keyword's IllegalArgumentException.
		return new String(alertText);
	}


}
