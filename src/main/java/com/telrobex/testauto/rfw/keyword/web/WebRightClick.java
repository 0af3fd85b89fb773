/*
 * Right-clicks a page element in a browser session opened earlier. execute reads the reference and
 * a locator, fetches the RobotWebDriver stored under the reference and calls contextClick with the
 * locator. The two arguments are read in the order of KEYWORD_ARGUMENT_LIST.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Right click on element.
 *
 */
public class WebRightClick extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword right clicks on an element.\n\n *Parameters:* \n"
            + "| *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n| locator |"
            + " The web element locator. |\n\n*Example:*\n| Web Right Click | my_web_ref | name=createMessage |";

    /**
     * Argument name list.
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator"};

    /**
     * Expected number of arguments.
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 2;

    /**
     * Constructor.
     */
    public WebRightClick() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        String webRef = (String) arguments[0];
        String locator = (String) arguments[1];

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            // contextClick is the driver call behind the right click. WebSelectFromContextMenu
            // reuses the same locator style when it picks an item.
            robotWebDriver.contextClick(locator);
        } catch (Exception e) {
            // Lookup, cast and click failures are all rethrown as IllegalArgumentException with
            // only the original message.
            throw new IllegalArgumentException("There was an issue right clicking on element: " + e.getMessage());
        }

        // Printed only when contextClick completed without throwing.
        System.out.println("Right click was successfully!");

        // TRUE on success; any failure leaves through the exception instead.
        return Boolean.TRUE;
    }
}
