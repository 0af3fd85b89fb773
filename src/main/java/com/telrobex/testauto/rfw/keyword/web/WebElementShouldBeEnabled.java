/*
 * Test keyword asserting that a located element is enabled. It reads isEnabled from the
 * RobotWebDriver under the session reference and fails the keyword when the answer is false.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebElementShouldBeEnabled extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword checks whether an element is enabled.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "| locator | The web element locator. |\n\n"
			+ "*Example:*\n| Web Element Should Be Enabled | my_web_ref | name=createMessage |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	/**
	 * Instantiates a new WebElementShouldBeEnabled keyword.
	 */
	public WebElementShouldBeEnabled() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];
		// The initial false is replaced by the driver's answer before the check, so it never
		// decides the outcome on its own.
		boolean isEnabled = false;

		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			isEnabled = robotWebDriver.isEnabled(locator);
			
			if (! isEnabled) {
				// Caught by the surrounding catch, so the raised message becomes There was an
				// issue checking whether element is enabled: The element is not enabled.
				throw new IllegalArgumentException(
						"The element is not enabled.");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue checking whether element is enabled: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Check enabled was successfully!");

		return Boolean.TRUE;
	}

}
