/*
 * Implements a keyword that returns the value of a named attribute on the element found by a
 * locator in a stored browser session. execute checks the argument count and reads the three
 * String arguments by position. It fetches the RobotWebDriver under web_ref and delegates to
 * getElementAttribute. Any exception in that lookup or call is rethrown as an
 * IllegalArgumentException.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebGetElementAttributeValue extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword gets the attribute value of an element.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n" +
        "| locator | The web element locator. |\n" + 
        "| attribute_name | The name of the attribute value to get. |\n\n" +
        " *Returns:* \n" +
        "| The value of the web element attribute. |\n\n" +
        "*Example:*\n" + 
        "| ${attribute_value} | Web Get Element Attribute Value | my_web_ref | name=serverMessage | name |";

	/**
	 * Order matters: index 0 is the session reference, 1 the locator and 2 the attribute name
	 * passed to getElementAttribute.
	 */
	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref", "locator", "attribute_name" };

	public static final int EXPECTED_NUMBER_ARGUMENT = 3;

	public WebGetElementAttributeValue()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];
		String attributeName = (String) arguments[2];

		String attributeValue = "";

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			// What a missing attribute yields is decided by RobotWebDriver; any exception it
			// throws surfaces as "There was an issue getting element attribute value: " plus its
			// message.
			attributeValue = robotWebDriver.getElementAttribute(locator, attributeName);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue getting element attribute value: " + e.getMessage());
		}

		System.out.println("Element attribute value retrieved successfully!");

		// Runs outside the try, so a null attribute value would raise a NullPointerException
		// unwrapped.
		return new String(attributeValue);
	}


}
