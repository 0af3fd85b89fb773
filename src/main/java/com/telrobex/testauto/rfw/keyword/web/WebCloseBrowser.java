/*
 * Test keyword that ends a browser session. It fetches the RobotWebDriver under the session
 * reference, removes that reference from the session store and then quits the driver.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebCloseBrowser extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword closes the browser session.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "*Example:*\n| Web Close Browser | my_web_ref |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 1;

	/**
	 * Instantiates a new WebCloseBrowser keyword.
	 */
	public WebCloseBrowser() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];

		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			// The reference is removed before quit, so it is gone even if quit throws; if the
			// lookup or cast fails first, nothing is removed.
			removeSessionObject(webRef);
			robotWebDriver.quit();
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue closing web browser: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Web browser session closed successfully!");

		// Reached only when removal and quit both succeeded.
		return Boolean.TRUE;
	}

}
