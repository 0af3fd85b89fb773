/*
 * Implements a keyword that passes only when the element found by a locator in a stored browser
 * session reports itself selected. execute checks the argument count through AbstractKeyword and
 * looks up the RobotWebDriver stored under web_ref. It then asks the driver whether the element is
 * selected and turns any exception inside its try block into an IllegalArgumentException with a
 * prefixed message.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebElementShouldBeSelected extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword checks whether an element is selected.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n" +
        "| locator | The web element locator. |\n\n" +
        "*Example:*\n" + 
        "| Web Element Should Be Selected | my_web_ref | name=createMessage |";

	/**
	 * Names are listed in the positional order execute reads them: index 0 is the session
	 * reference and index 1 is the locator.
	 */
	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref", "locator" };

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	public WebElementShouldBeSelected()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];

		boolean isSelected = false;

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			isSelected = robotWebDriver.isSelected(locator);
			
			if (!isSelected)
			{
				// This throw is caught by the catch below and rewrapped, so the caller sees "There
				// was an issue checking whether element is selected: The element is not selected".
				throw new IllegalArgumentException("The element is not selected");
			}
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue checking whether element is selected: " + e.getMessage());
		}

		// Reached only when the driver reported the element selected and no step threw.
		System.out.println("Check select was successfully!");

		return Boolean.TRUE;
	}


}
