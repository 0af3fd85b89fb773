/*
 * Selects a radio button in a browser session opened earlier. execute reads the reference and a
 * locator, fetches the RobotWebDriver stored under the reference and performs a plain click on the
 * located element. There is no radio-specific driver call.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Radio button select.
 *
 */
public class WebSelectRadioButton extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This selects a radio button.\n\n *Parameters:* \n"
            + "| *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n| locator |"
            + " The web element locator. |\n\n*Example:*\n| Web Select Radio Button | my_web_ref | name=male |";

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
    public WebSelectRadioButton() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        String webRef = (String) arguments[0];
        // The locator identifies the button itself, as in the documented name=male example.
        String locator = (String) arguments[1];

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            // Selection is done by click, the same driver call any element click would use.
            robotWebDriver.click(locator);
        } catch (Exception e) {
            // Lookup, cast and click failures become IllegalArgumentException carrying only the
            // original message.
            throw new IllegalArgumentException("There was an issue selecting radio button: " + e.getMessage());
        }

        System.out.println("Radio button click was successfully!");

        // Returned only when the click completed without throwing.
        return Boolean.TRUE;
    }
}
