/*
 * Implements a keyword that passes only when the element found by a locator in a stored browser
 * session is not displayed. execute checks the argument count and fetches the RobotWebDriver
 * stored under web_ref. It then queries the element's visibility and converts every exception
 * inside its try block, including its own failure signal, into an IllegalArgumentException with a
 * prefixed message.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebElementShouldNotBeDisplayed extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword checks whether an element is not displayed.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n" +
        "| locator | The web element locator. |\n\n" +
        "*Example:*\n" + 
        "| Web Element Should Not Be Displayed | my_web_ref | name=createMessage |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref", "locator" };

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	public WebElementShouldNotBeDisplayed()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];

		boolean isDisplayed = true;

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			isDisplayed = robotWebDriver.isDisplayed(locator);
			
			if (isDisplayed)
			{
				// Caught by the catch below and rewrapped, giving "There was an issue checking
				// whether element is not displayed: The element is displayed."
				throw new IllegalArgumentException("The element is displayed.");
			}
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue checking whether element is not displayed: " + e.getMessage());
		}

		// Printed only when the driver reported the element hidden and nothing in the try block
		// threw.
		System.out.println("Check not displayed was successfully!");

		return Boolean.TRUE;
	}


}
