/*
 * Validates a product license by reading the key from the single "*.key" file under
 * TEST_ENGINE_HOME/license and building a machine id from the host name and user name. Both are
 * sent to a license web service over HTTPS, and the XML reply's StatusCode decides the outcome:
 * "0" prints the days remaining and returns true, and anything else throws with the service's
 * validation message. checkLicense calls getLicenceKey and getMachineID first because the request
 * is built from the fields they set. main runs one check and prints any failure.
 */
package com.telrobex.testauto.rfw.util;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLEncoder;

import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;

import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;

/**
 * Suppresses warnings from the deprecated HttpClient 4 classes used below.
 */
@SuppressWarnings("deprecation")
public class LicenseManager {
	
	private String machineId;
	private String licenseKey;
    /**
     * Read from the environment once, when the instance is created.
     */
    String testEngineHome = System.getenv("TEST_ENGINE_HOME");
	
	
	public static void main(String[] args) {
		LicenseManager lm = new LicenseManager();
		try {
			lm.checkLicense();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public boolean checkLicense() throws Exception {
		
    	boolean isValid = false;
    	getLicenceKey();
    	getMachineID();
    	    	    	
    	// Both values are URL-encoded so spaces or '&' in them cannot break the query string.
    	String requestUrl = "https://license.example/validate_user.php?key=" + URLEncoder.encode(licenseKey, "UTF-8")
    			+ "&userId=" + URLEncoder.encode(machineId, "UTF-8");

    	HttpClient httpclient = new DefaultHttpClient();
    	 
        // Uses the JVM's default SSL context with browser-compatible host name checking,
        // registered for https on port 443.
        SSLSocketFactory sf = new SSLSocketFactory(SSLContext.getDefault(), SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        Scheme sch = new Scheme("https", 443, sf);
        httpclient.getConnectionManager().getSchemeRegistry().register(sch);
        
        HttpGet httpGet = new HttpGet(requestUrl);
        HttpResponse response = httpclient.execute(httpGet);
        HttpEntity httpEntity = response.getEntity();
        InputStream inputStream = httpEntity.getContent();
        
        DocumentBuilder documentBuilder = XmlHelper.newDocumentBuilder();
        Document document = documentBuilder.parse(inputStream);
        
        String statusCode = XmlHelper.evaluateXPathExpression(document, "//Validate/StatusCode/text()");
        String message = XmlHelper.evaluateXPathExpression(document, "//Validate/ValidationMessage/text()");
        String daysRemaining = XmlHelper.evaluateXPathExpression(document, "//Validate/DaysRemaining/text()");
        
        // Compared as text, so any other value, e.g. "1" or "00", leads to the exception with the
        // service's message.
        if (statusCode.equalsIgnoreCase("0")) {
        	isValid = true;
        	System.out.println("The license will expire in " + daysRemaining + " days.");
        	return isValid;
        } else {
        	throw new Exception("License Error:" + message);
        }
	}


	private void getMachineID() throws Exception {
    	
    	String machineId = "";
    	
    	try {
			
    		String computerName = InetAddress.getLocalHost().getHostName();
    		String userName = System.getProperty("user.name");
    		machineId = computerName + userName;
    		// Whitespace is stripped, e.g. host "LAB PC" and user "qa user" give "LABPCqauser".
    		machineId = machineId.replaceAll("\\s+","");
			
		} catch (Exception e) {
			throw new Exception("There was an issue identifying machine id: " + e.getMessage());
		}
    	
		this.machineId = machineId;
    }
    
    
    private void getLicenceKey() throws Exception {
    	
    	String licenseKey = "";
    	
    	File dir = new File(testEngineHome + "/license");
    	FileFilter fileFilter = new WildcardFileFilter("*.key");
    	File[] files = dir.listFiles(fileFilter);
    	
    	// Zero matching files or more than one each end the check with an exception before any
    	// file name is read.
    	if (files.length > 1) {
    		throw new Exception("License Error: There are more than one license keys.");
    	}
    	
    	if (files.length < 1) {
    		throw new Exception("License Error: There is no license key for this product.");
    	}
    	
    	// the key is the first 36 characters of the key file name
    	licenseKey = files[0].getName().substring(0, 36);
    	
    	// A file name shorter than 36 characters makes substring throw
    	// StringIndexOutOfBoundsException before this assignment.
    	this.licenseKey = licenseKey;
    }

    
}
