/*
 * Loads a properties file from disk into a Properties object and stores that object in the keyword
 * session under the given reference. Other properties keywords then read from the stored object,
 * and closing the session removes it. The file stream is opened, read and closed within this one
 * call, so only the parsed data stays after the call.
 */
package com.telrobex.testauto.rfw.keyword.properties;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * PropertiesOpenFile keyword
 *
 */
public class PropertiesOpenFile extends AbstractKeyword {
    public static final String KEYWORD_DOCUMENTATION = 
            "Opens a properties files session."
            + "\n\n"
            + " *Parameters:* \n"
            + "| *Parameter* | *Description* |\n"
            + "| properties_ref | The reference to the properties file session. |\n"
            + "| full_file_name | The full file name fo the properties file. |\n"
            + "\n"
            + "*Ex ample:*\n"
            + "| Properties Open File | my_properties_ref | c:\\db_connection.properties |";
    /**
     * Names of the keyword arguments
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"properties_ref", "full_file_name"};

    /**
     * Number of expected arguments
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 2;

    public PropertiesOpenFile() {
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
        String fullFileName = (String) arguments[1];
        Properties properties = new Properties();
        FileInputStream fis = null;
        try {
            // The path is used as given. A missing or unreadable file throws here, before anything
            // is stored in the session.
            fis = new FileInputStream(fullFileName);
            properties.load(fis);
            // The object is stored only after load succeeds, so a parse failure leaves nothing new
            // under the reference.
            this.setSessionObject(propertiesRef, properties);
        } catch (Exception ex) {
            throw new IllegalArgumentException("An error occurred while loading properties file: " + ex.getMessage());
        } finally {
            // This cleanup runs on both the success path and the failure path, so the file handle
            // is released either way. The null check covers the case where the FileInputStream
            // constructor itself failed.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                // An exception thrown from finally replaces one already propagating from the catch
                // above. In that case the caller sees only the close error.
                throw new IllegalArgumentException("An error occurred while closing the file: " + e.getMessage());
            }
        }
        System.out.println("Properties file loaded successfully!");
        return Boolean.TRUE;
    }
}
