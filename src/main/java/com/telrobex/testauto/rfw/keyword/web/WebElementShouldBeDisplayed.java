/*
 * Test keyword asserting that a located element is visible. It asks the RobotWebDriver under the
 * session reference whether the element is displayed and fails the keyword when it is not.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebElementShouldBeDisplayed extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword checks whether an element is displayed.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "| locator | The web element locator. |\n\n"
			+ "*Example:*\n| Web Element Should Be Displayed | my_web_ref | name=createMessage |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	/**
	 * Instantiates a new WebElementShouldBeDisplayed keyword.
	 */
	public WebElementShouldBeDisplayed() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];
		// The initial false is overwritten by the driver's answer before it is tested.
		boolean isDisplayed = false;

		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			isDisplayed = robotWebDriver.isDisplayed(locator);
			
			if (! isDisplayed) {
				// Thrown within the try, so the catch rewraps it; the final message reads There
				// was an issue checking whether element is displayed: The element is not
				// displayed.
				throw new IllegalArgumentException(
						"The element is not displayed.");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue checking whether element is displayed: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Check displayed was successfully!");

		return Boolean.TRUE;
	}

}
