/*
 * Test keyword that picks a file for upload by typing its full path into the located element. It
 * uses the RobotWebDriver stored under the session reference, then reports success.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebChooseFile extends AbstractKeyword {

	public static final String KEYWORD_DOCUMENTATION = 
			"This keyword inputs a file to be uploaded.\n\n *Parameters:* \n|"
			+ " *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n"
			+ "| locator | The web element locator. |\n| full_file_path | The full name of the file to choose. |\n\n"
			+ "*Example:*\n| Web Choose File | my_web_ref | name=profilePhoto | c:\\my_cutest.jpg |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator", "full_file_path"};

	public static final int EXPECTED_NUMBER_ARGUMENT = 3;

	/**
	 * Instantiates a new WebChooseFile keyword.
	 */
	public WebChooseFile() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}


	@Override
	public Object execute(Object[] arguments) {
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];
		// The third argument is the file path, not free text, and is passed unchanged to sendKeys;
		// for example, c:\my_cutest.jpg from the documented example is typed as is.
		String text = (String) arguments[2];

		try {
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			robotWebDriver.sendKeys(locator, text);
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"There was an issue selecting file: " + e.getMessage());
		}

		System.out.println("File selected successfully!");

		return Boolean.TRUE;
	}

}
