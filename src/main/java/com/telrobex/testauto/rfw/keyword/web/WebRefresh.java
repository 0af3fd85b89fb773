/*
 * Reloads the current page of a browser session opened earlier. execute takes one argument, the
 * session reference. It fetches the RobotWebDriver stored under it and calls refresh, turning any
 * failure into IllegalArgumentException.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Refresh browser.
 *
 */
public class WebRefresh extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword refreshes the browser.\n\n *Parameters:*"
            + " \n| *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |"
            + "\n\n*Example:*\n| Web Refresh | my_web_ref |";

    /**
     * Argument name list.
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref"};

    /**
     * Expected number of arguments.
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 1;

    /**
     * Constructor.
     */
    public WebRefresh() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        // The only argument; its String cast runs before the try.
        String webRef = (String) arguments[0];

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            robotWebDriver.refresh();
        } catch (Exception e) {
            // Covers a reference with no stored driver as well as a failed refresh; only the
            // original message text is kept.
            throw new IllegalArgumentException("There was an issue refreshing the browser: " + e.getMessage());
        }

        // Printed only after refresh returns normally, because the throw above skips it.
        System.out.println("Browser refreshed successfully!");

        // Success always yields TRUE; there is no false result.
        return Boolean.TRUE;
    }
}
