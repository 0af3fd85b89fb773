/*
 * Implements a keyword that passes only when the element found by a locator in a stored browser
 * session is not selected. execute checks the argument count and fetches the RobotWebDriver stored
 * under web_ref. It then asks whether the element is selected and turns a positive answer, or any
 * lookup or driver exception, into an IllegalArgumentException.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebElementShouldNotBeSelected extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword checks whether an element is not selected.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n" +
        "| locator | The web element locator. |\n\n" +
        "*Example:*\n" + 
        "| Web Element Should Not Be Selected | my_web_ref | name=createMessage |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref", "locator" };

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	public WebElementShouldNotBeSelected()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		// The casts sit outside the try, so a non-String argument raises a ClassCastException
		// unwrapped, not the IllegalArgumentException used for driver failures.
		String locator = (String) arguments[1];

		boolean isSelected = true;

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			isSelected = robotWebDriver.isSelected(locator);
			
			if (isSelected)
			{
				// Rewrapped by the catch below as "There was an issue checking whether element is
				// not selected: The element is selected".
				throw new IllegalArgumentException("The element is selected");
			}
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue checking whether element is not selected: " + e.getMessage());
		}

		System.out.println("Check not selected was successfully!");

		return Boolean.TRUE;
	}


}
