/*
 * Test keyword that clears a located field and types new text into it. Both steps are delegated to
 * clearAndSendKeys on the RobotWebDriver stored under the session reference, after which it prints
 * a success line and returns TRUE.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebClearAndInputText extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword will clear the field first then input text.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "| locator | The web element locator. |\n| text | The text to put in the text box. |\n\n"
			+ "*Example:*\n| Web Clear And Input Text | my_web_ref | name=firstname | Jordan |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator", "text"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 3;

	/**
	 * Instantiates a new WebClearAndInputText keyword.
	 */
	public WebClearAndInputText() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];
		String text = (String) arguments[2];

		// Every exception here is rethrown as IllegalArgumentException with the original message
		// appended, including a ClassCastException when the session object is some other type.
		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			robotWebDriver.clearAndSendKeys(locator, text);
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue entering text: " + e.getMessage());
		}

		// Printed only after clearAndSendKeys returned normally.
		System.out.println("Text entered successfully!");

		return Boolean.TRUE;
	}

}
