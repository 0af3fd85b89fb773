/*
 * Starts a local browser and registers it so later keywords can use it. execute reads the
 * reference, the start URL, the browser type and an optional element timeout, then builds a
 * RobotWebDriver from them. It stores the driver with setSessionObject under the reference. The
 * other web keywords pass that same reference to getSessionObject to act on this browser. If
 * parsing or construction throws, setSessionObject is never reached.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Open web browser.
 *
 */
public class WebOpenBrowser extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword opens a web browser. \n\n *Parameters:* \n| "
            + "*Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n| web_url |"
            + " The URL of the website you want to open. |\n| web_browser | The type of browser you want to use (ie, ff or"
            + " gc). |\n| element_time_out | Time in seconds to wait for elements. |\n\n";

    /**
     * Argument name list.
     */
    public static final String[] KEYWORD_ARGUMENT_LIST =
            {"web_ref", "web_url", "web_browser", "element_time_out=60"};

    /**
     * Expected number of arguments.
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 3;

    /**
     * Constructor.
     */
    public WebOpenBrowser() {
        // The count of 3 is one less than the four names in the list, because the fourth,
        // element_time_out=60, carries its default inside its name.
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        String webRef = (String) arguments[0];
        String webUrl = (String) arguments[1];
        String webBrowser = (String) arguments[2];
        // Matches the "=60" written into the last argument name, so a call with three arguments
        // gets a timeout of 60.
        String elementTimeOut = "60";

        // Index 3 is the only optional slot. A fourth argument such as "30" replaces the default,
        // giving timeOut 30.
        if (arguments.length > 3) {
            elementTimeOut = (String) arguments[3];
        }

        try {
            // Parsing happens inside the try, so a non-numeric value such as "abc" throws
            // NumberFormatException and is reported through the wrapped message.
            int timeOut = new Integer(elementTimeOut);
            RobotWebDriver robotWebDriver = new RobotWebDriver(webBrowser, webUrl, timeOut);
            this.setSessionObject(webRef, robotWebDriver);
        } catch (Exception e) {
            // Parse and driver-construction failures both reach the caller as
            // IllegalArgumentException carrying only the original message.
            throw new IllegalArgumentException("There was an issue opening the browser: " + e.getMessage());
        }

        System.out.println("Browser opened successfully!");

        return Boolean.TRUE;
    }
}
