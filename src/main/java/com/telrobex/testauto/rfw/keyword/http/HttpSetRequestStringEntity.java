/*
 * Attaches a text body, encoded with a chosen character set, to a PUT or POST request stored in
 * the keyword session. The encoding defaults to utf-8 when only two arguments are given. The
 * StringEntity is set on the stored request object in place, ready for a later send keyword.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.StringEntity;

/**
 * HttpSetRequestStringEntity keyword
 *
 */
public class HttpSetRequestStringEntity extends AbstractKeyword {
    public static final String KEYWORD_DOCUMENTATION = 
            "This adds a string entity to an HTTP request."
            + "\n\n"
            + " *Parameters:* \n"
            + "| *Parameter* | *Description* |\n"
            + "| request_ref | The reference to the HTTP request session. |\n"
            + "| string_data | The string to add to the request. |\n"
            + "| encoding | The encoding type. |\n"
            + "\n"
            + "*Example:*\n"
            + "| Http Set Request String Entity | my_request_ref | test_now | utf-8 |";

    /**
     * Names of the keyword arguments, with defaults
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"request_ref", "string_data", "encoding=utf-8"};

    /**
     * Number of expected arguments
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 2;

    public HttpSetRequestStringEntity() {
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
        String requestRef = (String) arguments[0];
        String stringData = (String) arguments[1];
        // This default matches the "encoding=utf-8" entry of the argument list and applies when
        // the third argument is absent.
        String encoding = "utf-8";
        if (arguments.length > 2) {
            encoding = (String) arguments[2];
        }
        try {
            // A GET request or a null session value fails the test. The exception thrown here is
            // caught below and rethrown with the "There was an issue attaching string:" prefix.
            if (!(this.getSessionObject(requestRef) instanceof HttpEntityEnclosingRequestBase)) {
                throw new IllegalArgumentException("The request session must be either HTTP PUT or HTTP POST.");
            }
            // The text is converted to bytes with the named charset, so "test_now" with utf-8
            // becomes eight bytes. An unknown encoding name makes the constructor throw, and the
            // catch wraps that error.
            StringEntity stringEntity = new StringEntity(stringData, encoding);
            System.out.println(encoding);
            HttpEntityEnclosingRequestBase httpEntityEnclosingRequestBase = (HttpEntityEnclosingRequestBase) this.getSessionObject(requestRef);
            // Setting the entity replaces any file or string body attached earlier to the same
            // request.
            httpEntityEnclosingRequestBase.setEntity(stringEntity);
        } catch (Exception e) {
            throw new IllegalArgumentException("There was an issue attaching string: " + e.getMessage());
        }
        System.out.println("String was attached successfully!");
        return Boolean.TRUE;
    }
}
