/*
 * Turns on a checkbox in a browser session opened earlier. execute reads the reference and a
 * locator, fetches the RobotWebDriver stored under the reference and calls selectCheckbox with the
 * locator and the fixed value "ON". The caller cannot ask for any other value through this
 * keyword.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Checkbox select.
 *
 */
public class WebSelectCheckbox extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This selects a check box.\n\n *Parameters:* \n"
            + "| *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n| locator |"
            + " The web element locator. |\n\n*Example:*\n| Web Select Check Box Click | my_web_ref | name=single |";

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
    public WebSelectCheckbox() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        String webRef = (String) arguments[0];
        String locator = (String) arguments[1];

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            // The "ON" literal is hard-wired here and is not taken from the arguments.
            robotWebDriver.selectCheckbox(locator, "ON");
        } catch (Exception e) {
            // Lookup, cast and selectCheckbox failures become IllegalArgumentException carrying
            // only the original message.
            throw new IllegalArgumentException("There was an issue selecting checkbox: " + e.getMessage());
        }

        // Printed only after selectCheckbox returns normally.
        System.out.println("Checkbox was selected successfully!");

        // The same TRUE result as the other web keywords; failure is reported only by throwing.
        return Boolean.TRUE;
    }
}
