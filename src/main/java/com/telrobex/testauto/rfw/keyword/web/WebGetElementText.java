/*
 * Implements a keyword that returns the text of the element found by a locator in the browser
 * session stored under web_ref. execute checks the argument count and fetches the RobotWebDriver
 * for that reference. It reads the text through getWebElementText and returns it as a String.
 * Lookup or read failures are rethrown as IllegalArgumentException with a prefixed message.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebGetElementText extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword gets the text in the element.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n" +
        "| locator | The web element locator. |\n\n" + 
        " *Returns:* \n" +
        "| The text of the web element. |\n\n" +
        "*Example:*\n" + 
        "| ${element_text} | Web Get Element Text | my_web_ref | name=serverMessage |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref", "locator" };

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	public WebGetElementText()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		// Holds the locator argument from index 1 and is passed unchanged to getWebElementText.
		String locator = (String) arguments[1];

		String elementText = "";

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			elementText = robotWebDriver.getWebElementText(locator);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue getting element text: " + e.getMessage());
		}

		System.out.println("Element text retrieved successfully!");

		// The copy happens outside the try, so a null from getWebElementText would raise a
		// NullPointerException unwrapped.
		return new String(elementText);
	}


}
