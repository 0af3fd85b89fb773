/*
 * Reports how many entries a properties session holds. It reads the Properties object stored under
 * the reference and returns its size as a decimal string, so a test can compare it or log it.
 */
package com.telrobex.testauto.rfw.keyword.properties;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.util.Properties;

/**
 * PropertiesGetSize keyword
 *
 */
public class PropertiesGetSize extends AbstractKeyword {
    public static final String KEYWORD_DOCUMENTATION = 
            "Returns the number of properties in a properties file."
            + "\n\n"
            + " *Parameters:* \n"
            + "| *Parameter* | *Description* |\n"
            + "| properties_ref | The reference to the properties file session. |\n"
            + "\n"
            + "*Example:*\n"
            + "| ${properties_size} | Properties Get Size | my_properties_ref |";
    /**
     * Names of the keyword arguments
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"properties_ref"};

    /**
     * Number of expected arguments
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 1;

    public PropertiesGetSize() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    /**
     * Execute the keyword
     *
     * @param arguments The array of arguments passed to the keyword.
     * @return The number of properties, as a string
     */
    public Object execute(Object[] arguments) {
        // Check arguments count
        this.checkArgumentCount(arguments);
        String propertiesRef = (String) arguments[0];
        Properties properties = null;
        // This initial "0" is never returned, because every failure below throws instead.
        String propertiesSize = "0";
        try {
            // A missing reference gives null here, and a non-Properties value fails the cast. Both
            // errors end in the catch, which rethrows them as IllegalArgumentException.
            properties = (Properties) this.getSessionObject(propertiesRef);
            // A file loaded with three key/value lines gives "3".
            propertiesSize = new Integer(properties.size()).toString();
        } catch (Exception ex) {
            throw new IllegalArgumentException("An error occurred while counting properties: " + ex.getMessage());
        }
        System.out.println("Properties count retrieved successfully!");
        return new String(propertiesSize);
    }
}
