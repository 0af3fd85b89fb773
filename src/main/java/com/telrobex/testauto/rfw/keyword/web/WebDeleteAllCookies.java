/*
 * Test keyword that clears the browser session's cookies by calling deleteAllCookies on the
 * RobotWebDriver registered under the given session reference.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebDeleteAllCookies extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword deletes all browser cookies.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "*Example:*\n| Web Delete All Cookies | my_web_ref |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 1;

	/**
	 * Instantiates a new WebDeleteAllCookies keyword.
	 */
	public WebDeleteAllCookies() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		// The only argument is the session reference, cast to String outside the try, so a
		// non-String value fails here with a plain ClassCastException.
		String webRef = (String) arguments[0];

		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			robotWebDriver.deleteAllCookies();
		} catch (Exception e) {
			// Failures inside the try are rewrapped as IllegalArgumentException with the cause's
			// message.
			throw new IllegalArgumentException(
					"There was an issue deleting cookies: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Cookies deleted successfully!");

		return Boolean.TRUE;
	}

}
