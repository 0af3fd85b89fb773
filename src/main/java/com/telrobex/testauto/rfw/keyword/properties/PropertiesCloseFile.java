/*
 * Ends a properties session by removing its loaded Properties object from the keyword session
 * under the given reference. After this, other properties keywords can no longer find that
 * reference until it is opened again.
 */
package com.telrobex.testauto.rfw.keyword.properties;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.util.Properties;

/**
 * PropertiesCloseFile keyword
 *
 */
public class PropertiesCloseFile extends AbstractKeyword {
    public static final String KEYWORD_DOCUMENTATION = 
            "This closes a properties file session."
            + "\n\n"
            + " *Parameters:* \n"
            + "| *Parameter* | *Description* |\n"
            + "| properties_ref | The reference to the properties file session. |\n"
            + "\n"
            + "*Example:*\n"
            + "| Properties Close File | my_properties_ref |";

    /**
     * Names of the keyword arguments
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"properties_ref"};

    /**
     * Number of expected arguments
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 1;

    public PropertiesCloseFile() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    /**
     * Execute the keyword
     *
     * @param arguments The array of arguments passed to the keyword.
     * @return Pass or fail
     */
    public Object execute(Object[] arguments) {
        // Check arguments count
        this.checkArgumentCount(arguments);
        String propertiesRef = (String) arguments[0];
        Properties properties = null;
        try {
            // The cast comes before the removal. If the reference holds a non-Properties object, a
            // ClassCastException is raised and the session entry stays in place.
            properties = (Properties) this.getSessionObject(propertiesRef);
            // Removal happens only after a successful cast. The caught exception is rethrown as
            // IllegalArgumentException with a "closing properties session" message.
            this.removeSessionObject(propertiesRef);
            properties = null;
        } catch (Exception ex) {
            throw new IllegalArgumentException("An error occurred while closing properties session: " + ex.getMessage());
        }
        System.out.println("Properties session closed successfully!");
        return Boolean.TRUE;
    }
}
