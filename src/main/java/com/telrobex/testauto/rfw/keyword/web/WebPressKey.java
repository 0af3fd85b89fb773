/*
 * Sends one keyboard key to a page element in a browser session opened earlier. execute reads the
 * reference, the locator and a key name, and fetches the RobotWebDriver stored under the
 * reference. It calls pressKey with the locator and the key, so a session must exist under that
 * same reference.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Press keys on keyboard.
 *
 */
public class WebPressKey extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword will press on the keyboard key specified.\n\n *Parameters:* \n"
            + "| *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n| locator | The"
            + " web element locator. |\n| key | The keyboard key to press. |\n\n*Example:*\n| Web Press Key | my_web_ref "
            + "| name=click here | enter |";

    /**
     * Argument name list.
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator", "key"};

    /**
     * Expected number of arguments.
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 3;

    /**
     * Constructor.
     */
    public WebPressKey() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        String webRef = (String) arguments[0];
        String locator = (String) arguments[1];
        // The key name, such as "enter", is forwarded unchanged; any mapping to an actual key is
        // left to pressKey.
        String key = (String) arguments[2];

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            robotWebDriver.pressKey(locator, key);
        } catch (Exception e) {
            // A reference with no driver behind it, a failed cast and any pressKey error all
            // become IllegalArgumentException with only the original message.
            throw new IllegalArgumentException("There was an issue pressing key: " + e.getMessage());
        }

        System.out.println("Key pressed successfully!");

        // Reached only when pressKey returned without throwing.
        return Boolean.TRUE;
    }
}
