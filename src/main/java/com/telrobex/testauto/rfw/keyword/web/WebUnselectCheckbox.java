/*
 * Robot keyword that clears a checkbox on the page held by a named web session. The constructor
 * gives AbstractKeyword its documentation text, argument names and expected count. execute checks
 * the count, gets the RobotWebDriver stored under web_ref and asks it to set the checkbox at the
 * locator to "OFF", returning Boolean.TRUE once that call returns.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * This keyword un select a checkbox
 * 
 */
public class WebUnselectCheckbox extends AbstractKeyword {

	/** The Constant KEYWORD_DOCUMENTATION. */
	public static final String KEYWORD_DOCUMENTATION = "This unselects a checkbox.\n\n" +
		" *Parameters:* \n" +
        "| *Parameter* | *Description* |\n"+
        "| web_ref | The reference to the web object session. |\n"+
        "| locator | The web element locator. |\n\n"+
		"*Example:*\n" +
        "| Web Unselect Check Box | my_web_ref | name=masters |";	
	
	/** The expected keyword arguments */
	public static final String[] KEYWORD_ARGUMENT_LIST = { "web_ref", "locator" };  
	public static final int EXPECTED_NUMBER_ARGUMENT = 2;
	
	
	/**
	 * Instantiates a new default keyword
	 */
	public WebUnselectCheckbox() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}
	
	
	/**
	 * Executes the keyword
	 * 
	 * @param arguments
	 *            - The keyword arguments
	 * @return Boolean.TRUE when the checkbox was unselected
	 */
	public Object execute(Object[] arguments) {
		
		// Comes before the casts so the argument count is checked before the array is indexed.
		this.checkArgumentCount(arguments);
		
		String webRef = (String) arguments[0];
		String locator = (String) arguments[1];
		
		try {
			// The lookup, cast and call share one try block, so a failed lookup, an object that is
			// not a RobotWebDriver, or a driver error all surface as IllegalArgumentException
			// carrying only the original message.
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			robotWebDriver.selectCheckbox(locator, "OFF");
		} catch (Exception e) {
			throw new IllegalArgumentException("There was an issue unselecting checkbox: " + e.getMessage());
		}
		
		System.out.println("Checkbox was unselected successfully!");
		return Boolean.TRUE;
	}
	
}
