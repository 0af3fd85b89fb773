/*
 * Test keyword that accepts a browser alert by choosing OK on the RobotWebDriver stored under the
 * given session reference. It matches the CANCEL keyword except for the choice passed to
 * closeAlert and the error wording.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebChooseOkOnAlert extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword clicks on OK on alert or popup.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n\n"
			+ "*Example:*\n| Web Choose Ok On Alert | my_web_ref |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 1;

	/**
	 * Instantiates a new WebChooseOkOnAlert keyword.
	 */
	public WebChooseOkOnAlert() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];

		// Any exception from the lookup, the cast or closeAlert becomes an
		// IllegalArgumentException, so callers see one exception type.
		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			robotWebDriver.closeAlert("OK");
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue clicking on popup: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Alert clicked on successfully!");

		// Returned only after the alert was closed without error.
		return Boolean.TRUE;
	}

}
