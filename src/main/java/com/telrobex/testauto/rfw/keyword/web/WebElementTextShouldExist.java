/*
 * Implements a keyword that checks whether an expected text is present in the element found by a
 * locator in a stored browser session. execute checks the argument count and fetches the
 * RobotWebDriver stored under web_ref. It then passes locator and text to
 * webElementTextShouldExist and fails with an IllegalArgumentException when that returns false or
 * anything in the try block throws.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebElementTextShouldExist extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword checks for the text within a web element.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n" +
        "| locator | The web element locator. |\n" +
        "| expected_text | The expected text. |\n\n" +
        "*Example:*\n" + 
        "| Web Element Text Should Exist | my_web_ref | xpath=//body/div/div | robotengine |";

	/**
	 * The three names match the three positions execute reads, and EXPECTED_NUMBER_ARGUMENT below
	 * is set to the same count.
	 */
	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref", "locator", "expected_text" };

	public static final int EXPECTED_NUMBER_ARGUMENT = 3;

	public WebElementTextShouldExist()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];
		String expectedText = (String) arguments[2];
		
		boolean textExist = false;

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			// How the text is matched is left to RobotWebDriver; this keyword only acts on the
			// boolean it returns.
			textExist = robotWebDriver.webElementTextShouldExist(locator, expectedText);
			
			if (!textExist)
			{
				// Caught below and rewrapped as "There was an issue checking web element text: The
				// text was not found within the element."
				throw new IllegalArgumentException("The text was not found within the element.");
			}
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue checking web element text: " + e.getMessage());
		}

		System.out.println("Element text was checked successfully!");

		return Boolean.TRUE;
	}


}
