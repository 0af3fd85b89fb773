/*
 * Sends an HTTP request that is stored in the keyword session under one reference, and saves the
 * response under a second reference. execute reads both reference names and an optional timeout in
 * seconds. It then builds a new client for this call, applies the timeout as the socket read
 * timeout, runs the request and stores the HttpResponse. Every failure is rethrown as an
 * IllegalArgumentException, and its message is chosen by the kind of cause.
 */
package com.telrobex.testauto.rfw.keyword.http;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HttpSendRequest keyword
 *
 */
public class HttpSendRequest extends AbstractKeyword {
    public static final String KEYWORD_DOCUMENTATION = 
            "This sends an HTTP request and creates an HTTP response session."
            + "\n\n"
            + " *Parameters:* \n"
            + "| *Parameter* | *Description* |\n"
            + "| request_ref | The reference to the HTTP request session. |\n"
            + "| response_ref | The name of the HTTP response reference. |\n"
            + "| time_out | The time out in seconds. |\n"
            + "\n"
            + "*Example:*\n"
            + "| Http Send Request | my_request_ref | my_response | 120 |";
    /**
     * Names of the keyword arguments, with defaults
     */
    public static final String[] KEYWORD_ARGUMENT_LIST = {"request_ref", "response_ref", "time_out=60"};

    /**
     * Number of expected arguments
     */
    public static final int EXPECTED_NUMBER_ARGUMENT = 2;

    public HttpSendRequest() {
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
        String responseRef = (String) arguments[1];
        // This default matches the "time_out=60" entry of the argument list and is used whenever
        // only two arguments are passed.
        String timeOutText = "60";
        if (arguments.length > 2) {
            timeOutText = (String) arguments[2];
        }
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // The parse is inside the try so that text such as "2m" reaches the
            // NumberFormatException handler below.
            int timeOut = new Integer(timeOutText).intValue();
            System.out.println("Time Out:" + timeOut);
            // If the reference holds anything other than an HttpRequestBase, the cast throws
            // ClassCastException, which the generic handler reports.
            HttpRequestBase httpRequestBase = (HttpRequestBase) this.getSessionObject(requestRef);
            HttpParams httpParams = httpclient.getParams();
            // Seconds become milliseconds in int arithmetic, so "120" gives 120000 here.
            HttpConnectionParams.setSoTimeout(httpParams, timeOut * 1000);
            HttpResponse httpResponse = httpclient.execute(httpRequestBase);
            // Storing the response only after execute returns means a failed send never writes to
            // the response reference.
            this.setSessionObject(responseRef, httpResponse);
        } catch (java.lang.NumberFormatException nfe) {
            throw new IllegalArgumentException(" Send Request Error: The timeout value," + timeOutText + ", must be a numeric value. \n" + nfe.getMessage());
        } catch (SocketTimeoutException ste) {
            throw new IllegalArgumentException(" Send Request Error: No data was received within the specified timeout(" + timeOutText + "sec). \n" + ste.getMessage());
        } catch (Exception e) {
            throw new IllegalArgumentException("There was an issue sending HTTP request: " + e.getMessage());
        }
        System.out.println("HTTP request was sent successfully.");
        return Boolean.TRUE;
    }
}
