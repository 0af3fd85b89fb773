/*
 * Picks an item from an element's context menu in a browser session opened earlier. execute reads
 * the reference, a locator and an item index given as text. It fetches the stored RobotWebDriver
 * and passes the locator and the parsed index to contextMenuSelect. The documentation string
 * numbers menu items from 1.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Context menu select.
 *
 */
public class WebSelectFromContextMenu extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword selects from a context menu.\n\n *Parameters:* \n"
            + "| *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n| locator |"
            + " The web element locator. |\n| item_index | The index of the item you want to select starting from the top. The first item has index 1. |\n\n*Example:*\n"
            + "| Web Select From Context Menu | my_web_ref | name=oldMessage | 2 |";

    /**
     * Argument name list.
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator", "item_index"};

    /**
     * Expected number of arguments.
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 3;

    /**
     * Constructor.
     */
    public WebSelectFromContextMenu() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        String webRef = (String) arguments[0];
        String locator = (String) arguments[1];
        // The index arrives as a string and is converted below, inside the try.
        String itemIndex = (String) arguments[2];

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            // new Integer parses decimal text, so "2" becomes 2 and is passed as is. A value such
            // as "two" throws NumberFormatException, which the catch wraps.
            robotWebDriver.contextMenuSelect(locator, new Integer(itemIndex));
        } catch (Exception e) {
            // Parse, lookup and contextMenuSelect failures all end here as
            // IllegalArgumentException with only the original message.
            throw new IllegalArgumentException("There was an issue entering text: " + e.getMessage());
        }

        System.out.println("Text entered successfully!");

        // Returned only when contextMenuSelect finished without throwing.
        return Boolean.TRUE;
    }
}
