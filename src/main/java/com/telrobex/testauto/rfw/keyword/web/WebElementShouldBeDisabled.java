/*
 * Test keyword asserting that a located element is disabled. It asks the RobotWebDriver under the
 * session reference whether the element is enabled and fails when it is.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebElementShouldBeDisabled extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword checks whether an element is disabled.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "| locator | The web element locator. |\n\n"
			+ "*Example:*\n| Web Element Should Be Disabled | my_web_ref | name=createMessage |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	/**
	 * Instantiates a new WebElementShouldBeDisabled keyword.
	 */
	public WebElementShouldBeDisabled() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];
		// The initial value is never read, because it is overwritten by the driver's answer before
		// the test.
		boolean isEnabled = true;

		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			isEnabled = robotWebDriver.isEnabled(locator);
			
			if (isEnabled) {
				// This exception is thrown inside the try, so the catch below wraps it too, giving
				// There was an issue checking whether element is disabled: The element is enabled.
				throw new IllegalArgumentException(
						"The element is enabled.");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue checking whether element is disabled: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Check disabled was successfully!");

		return Boolean.TRUE;
	}

}
