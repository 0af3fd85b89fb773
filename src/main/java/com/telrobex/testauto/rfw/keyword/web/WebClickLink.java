/*
 * Test keyword that clicks a link by its full link text. It turns the text into a locator string
 * and hands it to click on the RobotWebDriver stored under the session reference.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebClickLink extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword clicks on a link. The full link text must be given.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "| link_text | The link to click on. |\n\n"
			+ "*Example:*\n| Web Click Link | my_web_ref | Click here |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "link_text"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 2;

	/**
	 * Instantiates a new WebClickLink keyword.
	 */
	public WebClickLink() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String linkText = (String) arguments[1];

		// Errors here surface as IllegalArgumentException, including a session reference that maps
		// to an object of another type.
		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			// Builds a locator string from the text; for example, the documented Click here
			// becomes link=Click here.
			robotWebDriver.click("link=" + linkText);
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue clicking on link: " + e.getMessage());
		}

		// Print execution message
		System.out.println("Link click was successfully!");

		return Boolean.TRUE;
	}

}
