/*
 * Test keyword that clicks a button found by a locator string such as name=sendMessage, using the
 * RobotWebDriver stored under the session reference. It behaves the same as the element click
 * keyword apart from its messages.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebClickButton extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword clicks on a button.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "| locator | The web element locator. |\n\n"
			+ "*Example:*\n| Web Click Button | my_web_ref | name=sendMessage |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	/**
	 * Instantiates a new WebClickButton keyword.
	 */
	public WebClickButton() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];

		// Failures from the session lookup, the cast or the click are wrapped in
		// IllegalArgumentException, so the keyword fails with one exception type.
		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			robotWebDriver.click(locator);
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue clicking on button: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Button click was successfully!");

		// TRUE is returned only when the click raised no exception.
		return Boolean.TRUE;
	}

}
