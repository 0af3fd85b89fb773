/*
 * Types text into a page element of a browser session opened earlier. execute reads the session
 * reference, the locator and the text from its three arguments. It fetches the RobotWebDriver
 * stored under that reference and passes the locator and text to sendKeys. A driver must already
 * be stored under the same reference, as WebOpenBrowser or WebOpenRemoteBrowser do with
 * setSessionObject.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * Input text in field.
 *
 */
public class WebInputText extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword input text in a field.\n\n *Parameters:* \n"
            + "| *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n| locator | The"
            + " web element locator. |\n| text | The text to put in the text box. |\n\n*Example:*\n| Web Input "
            + "Text | my_web_ref | name=firstname | Kwame |";

    /**
     * Argument name list.
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator", "text"};

    /**
     * Expected number of arguments.
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 3;

    /**
     * Constructor.
     */
    public WebInputText() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        // These casts run outside the try, so a non-String argument fails with ClassCastException
        // rather than the wrapped message below.
        String webRef = (String) arguments[0];
        String locator = (String) arguments[1];
        String text = (String) arguments[2];

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            robotWebDriver.sendKeys(locator, text);
        } catch (Exception e) {
            // Any failure in the lookup, the cast or sendKeys is rethrown as
            // IllegalArgumentException. Only the original message text is carried over, for
            // example when no driver sits behind the reference.
            throw new IllegalArgumentException("There was an issue entering text: " + e.getMessage());
        }

        System.out.println("Text entered successfully!");

        // TRUE is the only value returned; a failure is reported solely through the exception
        // above.
        return Boolean.TRUE;
    }
}
