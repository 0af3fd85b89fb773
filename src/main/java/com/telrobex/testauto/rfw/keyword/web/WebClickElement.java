/*
 * Test keyword that clicks any element found by a locator. It passes the locator unchanged to
 * click on the RobotWebDriver kept under the session reference, then prints a success line and
 * returns TRUE.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebClickElement extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword clicks on a web element.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "| locator | The web element locator. |\n\n"
			+ "*Example:*\n| Web Click Element | my_web_ref | name=click here |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "web_locator"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	/**
	 * Instantiates a new WebClickElement keyword.
	 */
	public WebClickElement() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];

		// The lookup, the cast and the click share one try, so a failure in any of them yields an
		// IllegalArgumentException with the cause's message appended.
		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			robotWebDriver.click(locator);
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue clicking on link: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Link click was successfully!");

		return Boolean.TRUE;
	}

}
