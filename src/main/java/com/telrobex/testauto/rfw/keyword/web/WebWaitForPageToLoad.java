/*
 * Robot keyword that blocks until the page in a named web session has loaded. It declares one
 * argument, web_ref, to AbstractKeyword, gets the RobotWebDriver stored under that reference and
 * calls its waitForPageLoad. It returns Boolean.TRUE once that call returns.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * This keyword waits until the page is completely loaded.
 * 
 */
public class WebWaitForPageToLoad extends AbstractKeyword {
	
	/** The Constant KEYWORD_DOCUMENTATION. */
	public static final String KEYWORD_DOCUMENTATION = "This keyword waits for the page to load.\n\n" +
		" *Parameters:* \n" +
        "| *Parameter* | *Description* |\n"+
        "| web_ref | The reference to the web object session. |\n\n"+
		"*Example:*\n" +
        "| Web Wait For Page To Load | my_web_ref |";	
	
	/** The expected keyword arguments */
	public static final String[] KEYWORD_ARGUMENT_LIST = { "web_ref" };  
	public static final int EXPECTED_NUMBER_ARGUMENT = 1;
	
	
	/**
	 * Instantiates a new default keyword
	 */
	public WebWaitForPageToLoad() {
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
	}
	
	
	/**
	 * Executes the keyword
	 * 
	 * @param arguments
	 *            - The keyword arguments
	 * @return Boolean.TRUE when the page has loaded
	 */
	public Object execute(Object[] arguments) {
		
		this.checkArgumentCount(arguments);
		
		String webRef = (String) arguments[0];
		
		try {
			// The lookup, cast and wait share one try block, so a failed lookup, a wrong object
			// type or a driver error all surface as IllegalArgumentException with the original
			// message.
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);
			robotWebDriver.waitForPageLoad();
		} catch (Exception e) {
			throw new IllegalArgumentException("There was an issue waiting for page to load: " + e.getMessage());
		}
		
		System.out.println("Page loaded successfully!");
		return Boolean.TRUE;
	}
	
}
