/*
 * Starts a browser on a remote server and registers it under a reference name for later keywords.
 * execute reads the reference, remote server URL, start URL, browser type, browser version, OS
 * type and an optional element timeout. It passes all of them except the reference to the
 * six-parameter RobotWebDriver constructor and stores the result with setSessionObject. Keywords
 * that call getSessionObject with the same reference then drive this remote browser.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Open remote web browser.
 *
 */
public class WebOpenRemoteBrowser extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword opens a remote web browser session. You can use this to create " +
            "test on Sauce Labs. \n\n *Parameters:* \n| "
            + "*Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n| remote_server_url |"
            + " The remote server url. |\n| web_url | The URL of the website you want to open. |\n| web_browser_type | The type of browser you want to use (ie, ff or"
            + " gc). |\n| web_browser_version | The version of the browser you want to use. |\n| os_type | The type of operation system. |\n| element_time_out | Time in seconds to wait for elements. |\n\n";

    /**
     * Argument name list.
     */
    public static final String[] KEYWORD_ARGUMENT_LIST =
            {"web_ref", "remote_server_url", "web_url", "web_browser_type", "web_browser_version", "os_type", "element_time_out=60"};

    /**
     * Expected number of arguments.
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 3;

    /**
     * Constructor.
     */
    public WebOpenRemoteBrowser() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        // Indexes 0 through 5 are read unconditionally; only index 6 is treated as optional.
        String webRef = (String) arguments[0];
        String remoteServerUrl = (String) arguments[1];
        String webUrl = (String) arguments[2];
        String webBrowserType = (String) arguments[3];
        String webBrowserVersion = (String) arguments[4];
        String osType = (String) arguments[5];
        // The same default as the "=60" suffix on the last argument name.
        String elementTimeOut = "60";

        // A seventh argument replaces the default; for example "120" gives timeOut 120.
        if (arguments.length > 6) {
            elementTimeOut = (String) arguments[6];
        }

        try {
            // A non-numeric timeout throws NumberFormatException here, inside the try. It is
            // reported with the same message prefix as a failure to build the driver.
            int timeOut = new Integer(elementTimeOut);
            RobotWebDriver robotWebDriver = new RobotWebDriver(remoteServerUrl, webUrl, webBrowserType, webBrowserVersion, osType, timeOut);
            // setSessionObject runs only after the driver is built, so a failed start never
            // reaches the store for this reference.
            this.setSessionObject(webRef, robotWebDriver);
        } catch (Exception e) {
            throw new IllegalArgumentException("There was an issue opening the browser: " + e.getMessage());
        }

        System.out.println("Browser opened successfully!");

        return Boolean.TRUE;
    }
}
