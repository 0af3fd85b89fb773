/*
 * Selects one or more items from a list element in a browser session opened earlier. execute reads
 * the reference, a locator, the visible text and an optional delimiter. It fetches the stored
 * RobotWebDriver and passes all three values to selectFromList. With the delimiter, one text value
 * can name several items, as in the "Ghana,Nigeria" example.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

/**
 * List select.
 *
 */
public class WebSelectFromList extends AbstractKeyword {
    /**
     * Documentation.
     */
    public static final String KEYWORD_DOCUMENTATION = "This keyword selects from a list. *Parameters:* \n"
            + "| *Parameter* | *Description* |\n| web_ref | The reference to the web object session. |\n| locator |"
            + " The web element locator. |\n| text | The visible text to select. |\n| delimeter | Use a delimiter to select multiple"
            + " items from a list. The default delimiter is \",\". |\n\n*Example:*\n| Web Select From Context List | my_web_ref |"
            + " name=countriesVisited | Ghana,Nigeria |";

    /**
     * Argument name list.
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"web_ref", "locator", "text", "delimiter=,"};

    /**
     * Expected number of arguments.
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 3;

    /**
     * Constructor.
     */
    public WebSelectFromList() {
        // The count of 3 leaves the fourth name, delimiter=, optional; its default is written
        // after the equals sign.
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    @Override
    public Object execute(Object[] arguments) {
        this.checkArgumentCount(arguments);
        String webRef = (String) arguments[0];
        String locator = (String) arguments[1];
        String text = (String) arguments[2];
        // The default mirrors that name. With three arguments, "Ghana,Nigeria" is sent with ",".
        String delimiter = ",";

        // A fourth argument overrides the default; for example "Ghana;Nigeria" with ";" sends ";"
        // as the delimiter.
        if (arguments.length > 3) {
            delimiter = (String) arguments[3];
        }

        try {
            RobotWebDriver robotWebDriver = (RobotWebDriver) this.getSessionObject(webRef);
            // The text and delimiter travel together; any splitting of the text on the delimiter
            // is left to selectFromList.
            robotWebDriver.selectFromList(locator, text, delimiter);
        } catch (Exception e) {
            // Lookup, cast and selectFromList failures are rethrown as IllegalArgumentException
            // with only the original message.
            throw new IllegalArgumentException("There was an issue entering text: " + e.getMessage());
        }

        System.out.println("Text entered successfully!");

        return Boolean.TRUE;
    }
}
