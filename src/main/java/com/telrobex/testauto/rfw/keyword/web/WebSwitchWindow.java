/*
 * Moves control of a browser session opened earlier to a window given by name. execute reads the
 * reference and the window name, fetches the RobotWebDriver stored under the reference and calls
 * switchWindow with that name. Later keywords using the same reference then act on whatever
 * switchWindow leaves selected.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Switch window.
 *
 */
public class WebSwitchWindow extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword switches control to the specified "
            + "window name.\n\n *Parameters:* \n| *Parameter* | *Description* |\n| web_ref | The reference to the"
            + " web object session. |\n| window_name | The title name of the window to switch to. |"
            + "\n\n*Example:*\n| Web Switch Window | my_web_ref | "
            + "Customer Details |";

    /**
     * Argument name list.
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "window_name"};

    /**
     * Expected number of arguments.
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 2;

    /**
     * Constructor.
     */
    public WebSwitchWindow() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        String webRef = (String) arguments[0];
        // The window name from the second argument, matching the window_name entry in
        // KEYWORD_ARGUMENT_LIST.
        String windowName = (String) arguments[1];

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            // The name is passed through unchanged; WebSwitchFrame uses this same call with its
            // frame name.
            robotWebDriver.switchWindow(windowName);
        } catch (Exception e) {
            // Lookup, cast and switchWindow failures all reach the caller as
            // IllegalArgumentException with only the original message.
            throw new IllegalArgumentException("There was an issue switching to specified window: " + e.getMessage());
        }

        System.out.println("Window switch was successfully!");

        // TRUE is returned only on success; failure is reported by throwing.
        return Boolean.TRUE;
    }
}
