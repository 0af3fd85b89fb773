/*
 * Test keyword that double-clicks the element matched by a locator. It calls doubleClick on the
 * RobotWebDriver kept under the session reference and returns TRUE when no exception occurs.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebDoubleClick extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword double clicks on an element.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "| locator | The web element locator. |\n\n"
			+ "*Example:*\n| Web Double Click | my_web_ref | name=createMessage |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	/**
	 * Instantiates a new WebDoubleClick keyword.
	 */
	public WebDoubleClick() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		// Both arguments are cast to String before the try, so a wrong argument type escapes as
		// ClassCastException rather than as the wrapped error below.
		String locator = (String) arguments[1];

		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			robotWebDriver.doubleClick(locator);
		} catch (Exception e) {
			// Lookup, cast and double-click errors become an IllegalArgumentException whose
			// message starts with the double-click wording.
			throw new IllegalArgumentException(
					"There was an issue double clicking on element: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Double click was successfully!");

		return Boolean.TRUE;
	}

}
