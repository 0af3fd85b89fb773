/*
 * Moves control of a browser session opened earlier to a popup window. execute takes only the
 * session reference and fetches the RobotWebDriver stored under it. It calls switchToPopupWindow,
 * which receives no name, so choosing the target window is left entirely to the driver.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Switch to popup window.
 *
 */
public class WebSwitchToPopupWindow extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword switches control to a popup window."
            + "\n\n *Parameters:* \n| *Parameter* | *Description* |\n| web_ref | The reference to "
            + "the web object session. "
            + "|\n\n*Example:*\n| Web Switch Window To Popup Window | my_web_ref | " + "Customer Details |";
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
    public WebSwitchToPopupWindow() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        // The reference is the only value read; there is no window name argument.
        String webRef = (String) arguments[0];

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            // This call takes no arguments.
            robotWebDriver.switchToPopupWindow();
        } catch (Exception e) {
            // A reference with no driver, a failed cast or a switch error all become
            // IllegalArgumentException with only the original message.
            throw new IllegalArgumentException("There was an issue switching to specified window: " + e.getMessage());
        }

        System.out.println("Window switch was successfully!");

        // Returned only after switchToPopupWindow completed without throwing.
        return Boolean.TRUE;
    }
}
