/*
 * Test keyword that dismisses a browser alert by choosing CANCEL. It checks the argument count,
 * fetches the RobotWebDriver stored under the given session reference and asks it to close the
 * alert with that choice.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebChooseCancelOnAlert extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword clicks on CANCEL on alert or popup.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n\n"
			+ "*Example:*\n| Web Choose Cancel On Alert | my_web_ref |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 1;

	/**
	 * Instantiates a new WebChooseCancelOnAlert keyword.
	 */
	public WebChooseCancelOnAlert() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];

		// A failed lookup, a stored object that is not a RobotWebDriver, or a failure while
		// closing the alert all surface as an IllegalArgumentException with the cause's message
		// appended.
		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			robotWebDriver.closeAlert("CANCEL");
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue clicking on alert: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Alert clicked on successfully!");

		return Boolean.TRUE;
	}

}
