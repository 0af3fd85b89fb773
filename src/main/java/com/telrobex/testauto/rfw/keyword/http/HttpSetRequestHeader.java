/*
 * Sets one header on an HTTP request stored in the keyword session. The header is set on the
 * stored request object itself, so a later send of the same reference includes it. The header
 * value is returned so that a test can capture it.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * HttpSetRequestHeader keyword
 *
 */
public class HttpSetRequestHeader extends AbstractKeyword {
    public static final String KEYWORD_DOCUMENTATION = 
            "This keyword sets a header to the request session."
            + "\n\n"
            + " *Parameters:* \n"
            + "| *Parameter* | *Description* |\n"
            + "| request_ref | The reference to the HTTP request session. |\n"
            + "| header_name | The HTTP request header name. |\n"
            + "| header_value | The HTTP request header value. |\n"
            + "\n"
            + "*Example:*\n"
            + "| Http Set Request Header | my_request_ref | x-lpa-pani | 657:Sample Store,123:NMS |";

    /**
     * Names of the keyword arguments
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"request_ref", "header_name", "header_value"};

    /**
     * Number of expected arguments
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 3;

    public HttpSetRequestHeader() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    /**
     * Execute the keyword
     *
     * @param arguments The array of arguments passed to the keyword.
     * @return The header value that was set
     */
    public Object execute(Object[] arguments) {
        // Check arguments count
        this.checkArgumentCount(arguments);
        String requestRef = (String) arguments[0];
        String headerName = (String) arguments[1];
        String headerValue = (String) arguments[2];
        try {
            // A reference that holds no HttpRequestBase fails the cast, and a null value fails at
            // setHeader. Both errors are wrapped by the catch below.
            HttpRequestBase httpRequestBase = (HttpRequestBase) this.getSessionObject(requestRef);
            // setHeader, unlike addHeader, overwrites an existing header with the same name rather
            // than appending a second one.
            httpRequestBase.setHeader(headerName, headerValue);
        } catch (Exception e) {
            throw new IllegalArgumentException("There was an issue setting request header: " + e.getMessage());
        }
        System.out.println("Request header was set successfully.");
        // Returns the value passed in, for example "657:Sample Store,123:NMS", and not a value
        // read back from the request.
        return new String(headerValue);
    }
}
