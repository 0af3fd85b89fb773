/*
 * Looks up one property by name in a properties session and returns its value as a string. A name
 * that is absent is treated as an error rather than returning null, so a test fails clearly on a
 * misspelled key.
 */
package com.telrobex.testauto.rfw.keyword.properties;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.util.Properties;

/**
 * PropertiesGetValue keyword
 *
 */
public class PropertiesGetValue extends AbstractKeyword {
    public static final String KEYWORD_DOCUMENTATION = 
            "Gets the value of a properties file."
            + "\n\n"
            + " *Parameters:* \n"
            + "| *Parameter* | *Description* |\n"
            + "| properties_ref | The reference to the properties file session. |\n"
            + "| properties_name | The name of the property to get. |\n"
            + "\n"
            + " *Returns:* \n"
            + "| The value of the property. |\n"
            + "\n"
            + "*Example:*\n"
            + "| ${property_value} | Properties Get Value | my_properties_ref | hostname |";

    /**
     * Names of the keyword arguments
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"properties_ref", "property_name"};

    /**
     * Number of expected arguments
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 2;

    public PropertiesGetValue() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    /**
     * Execute the keyword
     *
     * @param arguments The array of arguments passed to the keyword.
     * @return The value of the property
     */
    public Object execute(Object[] arguments) {
        // Check arguments count
        this.checkArgumentCount(arguments);
        String propertiesRef = (String) arguments[0];
        String propertiesName = (String) arguments[1];
        Properties properties = null;
        // This empty string is never returned, because every failure path below throws.
        String propertyValue = "";
        try {
            properties = (Properties) this.getSessionObject(propertiesRef);
            // This check separates an absent key from a present one. Without it, getProperty would
            // return null for a missing name.
            if (!properties.containsKey(propertiesName)) {
                // This exception is caught by the generic handler below and rethrown with the
                // "loading properties file" prefix. The final message therefore carries both
                // texts.
                throw new IllegalArgumentException("The property " + propertiesName + " does not exist.");
            }
            // Every key present after a load maps to a String, so the value returned here is never
            // null.
            propertyValue = properties.getProperty(propertiesName);
        } catch (Exception ex) {
            throw new IllegalArgumentException("An error occurred while loading properties file: " + ex.getMessage());
        }
        System.out.println("Property value retrieved successfully!");
        return new String(propertyValue);
    }
}
