/*
 * Attaches the contents of a file as the body of a request that is stored in the keyword session.
 * The stored request must be a body-carrying request such as PUT or POST. The file path and
 * content type are wrapped in a FileEntity, which is set on the request object held by the
 * session. A later send keyword then transmits that body.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.io.File;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.FileEntity;

/**
 * HttpSetRequestFileEntity keyword
 *
 */
public class HttpSetRequestFileEntity extends AbstractKeyword {
    public static final String KEYWORD_DOCUMENTATION = 
            "This adds a file entity to an HTTP request. You can use this to send a SOAP request."
            + "\n\n"
            + " *Parameters:* \n"
            + "| *Parameter* | *Description* |\n"
            + "| request_ref | The reference to the HTTP request session. |\n"
            + "| full_file_name | The full name of the file to attach to the request. |\n"
            + "| content_type | The file content type. |\n"
            + "\n"
            + "*Example:*\n"
            + "| Http Set Request File Entity | my_request_ref | c:\\SOAP_Request.xml | text/xml |";

    /**
     * Names of the keyword arguments
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"request_ref", "full_file_name", "content_type"};

    /**
     * Number of expected arguments
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 3;

    public HttpSetRequestFileEntity() {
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
        String fileName = (String) arguments[1];
        String contentType = (String) arguments[2];
        try {
            // A GET request, or a null session value, fails this instanceof test. The
            // IllegalArgumentException thrown here is caught by the catch below and rethrown with
            // the "There was an issue attaching file:" prefix.
            if (!(this.getSessionObject(requestRef) instanceof HttpEntityEnclosingRequestBase)) {
                throw new IllegalArgumentException("The request session must be either HTTP PUT or HTTP POST.");
            }
            // The entity keeps the File and content type, for example "text/xml". The request
            // object is changed in place, so the session entry does not need to be stored again.
            FileEntity fileEntity = new FileEntity(new File(fileName), contentType);
            HttpEntityEnclosingRequestBase httpEntityEnclosingRequestBase = (HttpEntityEnclosingRequestBase) this.getSessionObject(requestRef);
            // setEntity replaces any body set earlier, so the last file or string entity attached
            // is the one that is sent.
            httpEntityEnclosingRequestBase.setEntity(fileEntity);
        } catch (Exception e) {
            throw new IllegalArgumentException("There was an issue attaching file: " + e.getMessage());
        }
        System.out.println("File was attached successfully!");
        return Boolean.TRUE;
    }
}
