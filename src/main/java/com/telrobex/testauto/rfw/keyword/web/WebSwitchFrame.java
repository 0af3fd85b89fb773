/*
 * Moves control of a browser session opened earlier to a target given by name. execute reads the
 * reference and a frame name, then fetches the RobotWebDriver stored under the reference and
 * passes the name to switchFrame.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Switch to a frame.
 *
 */
public class WebSwitchFrame extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword switches control to the specified "
            + "frame name.\n\n *Parameters:* \n| *Parameter* | *Description* |\n| web_ref | The reference to the"
            + " web object session. |\n| frame_name | The title name of the frame to switch to. |"
            + "\n\n*Example:*\n| Web Switch Frame | my_web_ref | "
            + "Customer Details |";

    /**
     * Argument name list.
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "frame_name"};

    /**
     * Expected number of arguments.
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 2;

    /**
     * Constructor.
     */
    public WebSwitchFrame() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        String webRef = (String) arguments[0];
        String frameName = (String) arguments[1];

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            // The name is forwarded unchanged. How it is matched to a frame is decided inside
            // switchFrame.
            robotWebDriver.switchFrame(frameName);
        } catch (Exception e) {
            // Lookup, cast and switchFrame failures are rethrown as IllegalArgumentException with
            // only the original message.
            throw new IllegalArgumentException("There was an issue switching to specified frame: " + e.getMessage());
        }

        System.out.println("Frame switch was successfully!");

        // TRUE on success; failure only ever surfaces as the exception above.
        return Boolean.TRUE;
    }
}
