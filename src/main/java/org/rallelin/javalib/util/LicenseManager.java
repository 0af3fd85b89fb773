/*
 * Decides whether this installation may run by matching a local license key file against rows in a
 * MySQL license database. checkLicence runs a fixed sequence of steps. It opens a connection using
 * license_host from engine.properties under TEST_ENGINE_HOME, reads the key from the single .key
 * file, and looks up the key's type. It then builds a machine id, binds the key to that machine if
 * it is unbound, checks the trial age, records the run and closes the connection. The steps pass
 * their results through fields, so each step relies on the ones before it. Failures in the setup
 * steps throw, while single-value lookups and the run record only print their errors.
 */
package org.rallelin.javalib.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.commons.io.filefilter.WildcardFileFilter;

public class LicenseManager {

	private Connection connection = null;

	private String machineId;
	private String dbMachineId = "";
	private String licenseKey;
	private String licenseType;
	private boolean isLicenseRegistered;
	String testEngineHome = System.getenv("TEST_ENGINE_HOME");
	/**
	 * validateLicense passes only while fewer than this many days have passed since the key's
	 * create_date.
	 */
	private final int TRIAL_DAYS = 31;

	
	/**
	 * Prints true or false for a full check, and closes the connection whether or not the check
	 * threw.
	 */
	public static void main(String[] args) {

		LicenseManager licenseManager = new LicenseManager();
		try 
		{			
			System.out.println(licenseManager.checkLicence());
			licenseManager.closeConnection();
			
		} catch (Exception e) {
			licenseManager.closeConnection();
			e.printStackTrace();
		}
	}

	//Returns true if license is valid
	public boolean checkLicence() throws Exception{
		boolean isValid = false;
		// The order matters: getDbValue needs the connection, the type and registration queries
		// need licenseKey, and registerLicense uses both machineId and licenseType.
		getConnection();
		getLicenceKey();
		getLicenseType();
		getMachineID();
		registerLicense();
		isValid = validateLicense();
		// A run is recorded whether validateLicense returned true or false.
		updateRunTracker();
		closeConnection();
		return isValid;
	}
	
	
	private void getLicenseType() throws Exception{
		String licenseType = "";
		

		// getDbValue returns "" both for an unknown key and for a failed query, so both cases
		// reach the exception below.
		licenseType = getDbValue("select license_type from fofxsolu_license_info where license_key=? ", licenseKey);

		if (licenseType.length() <= 0)
		{
			//Error. The key is not valid
			System.out.println(licenseType);
			throw new Exception("License Error: The license key is not valid.");		
		}
		this.licenseType = licenseType;
	}
	

	private boolean validateLicense(){
		boolean isValidate = false;
		
		

		if(isLicenseRegistered){
			
			String licCreateDate = getDbValue("select create_date from fofxsolu_license_info where license_key=?   ", licenseKey);
			// DATEDIFF is evaluated by the database server, so the server's date decides the age.
			// Example: a key created 10 days ago gives 10, which is less than 31, so it is valid
			// with "21 day(s)" left; at 31 days it fails. An empty result makes the Integer parse
			// throw NumberFormatException.
			int dayDifference = new Integer(getDbValue("select datediff(CURDATE(), ? )", licCreateDate));
			if (dayDifference < TRIAL_DAYS){
				isValidate = true;
			}
			System.out.println("Days left for license to expire: " + (TRIAL_DAYS-dayDifference) + " day(s).");
		}


		return isValidate;
	}
	/**
	 * Only an is_registered value of Y, in any case, counts as registered. dbMachineId is fetched
	 * only in that case; otherwise it keeps its previous value, which starts as "".
	 */
	private void getRegistrationStatus(){
		boolean isLicenseRegistered = false;
		String isRegistered = getDbValue("select is_registered from fofxsolu_license_info where license_key=? ", licenseKey);
		if (isRegistered.equalsIgnoreCase("Y")){
			dbMachineId = getDbValue("select machine_id from fofxsolu_license_info where license_key=? ", licenseKey);
			isLicenseRegistered = true;
		}
		this.isLicenseRegistered = isLicenseRegistered;
	}	
    
	
	private void registerLicense() throws Exception{
		try {
			
			
			getRegistrationStatus();
			
			
			
			//Check if license is not registered to another device.
			if (isLicenseRegistered && !dbMachineId.equalsIgnoreCase(machineId)){
				throw new Exception("The license is not valid for this installation.");
			}else if(isLicenseRegistered){
				return;
			}else{
				PreparedStatement statement = connection.prepareStatement("update fofxsolu_license_info set is_registered='Y', machine_id=?  where license_key=?");
				statement.setString(1, machineId);
				statement.setString(2, licenseKey);
				
				if (licenseType.equalsIgnoreCase("t")){
					
					// If the license type is trial make sure the machine ID is not used by
					// another license.
					
					int count = new Integer(getDbValue("select count(*) from fofxsolu_license_info where machine_id=?", machineId));
					if(count > 0){
						throw new Exception("Trial license can only be downloaded once per computer.");
					}else{
						statement.execute();
					}
					
				}else{
					statement.execute();
				}
				
			}
			// Marks the key as registered after a fresh binding, so validateLicense treats it as
			// registered in the same run.
			isLicenseRegistered = true;
		} catch (Exception ex)
		{
			// Every failure here, including the machine mismatch, is rewrapped with this prefix,
			// and the inner message is appended with no separator.
			throw new Exception("Licence Error: Issue registering license." + ex.getMessage());
		}		

	}
	

	private void getMachineID() throws Exception{
		String machineId = "";
		try {
			
			String computerName = InetAddress.getLocalHost().getHostName();
			String userName = System.getProperty("user.name");
			// Example: host "build01" and user "ci" give "build01ci", with no separator between
			// the two parts.
			machineId = computerName+userName;    

		} catch(Exception ex){
			throw new Exception( "There was an issue identifying machine id: " + ex.getMessage());
			
		}
		this.machineId =machineId;
	}  
	
	
	

	private void getConnection() throws Exception 
	{
		Connection connection = null;
		String host = "";
		String schema = "fofxsolu";
		Properties prop;
		FileInputStream fis = null;
		
		try {

			//Load connection info from config file
			prop = new Properties();
			fis = new FileInputStream(testEngineHome + "/engine.properties");
			prop.load(fis);
			host = prop.getProperty("license_host");
			fis.close();
			
			// This will load the MySQL driver, each DB has its own driver
			Class.forName("com.mysql.jdbc.Driver");
			// Setup the connection with the DB
			connection = DriverManager
					.getConnection("jdbc:mysql://"+ host +"/" + schema +"?"
							+ "user=LICENSE_DB_USER&password=LICENSE_DB_PASSWORD");
		} catch (Exception ex)
		{
			throw new Exception("Licence Error: License server connection failed. Please make sure you are connected to the internet." + ex.getMessage());
		}		
		// The field is assigned only after the connection succeeds.
		this.connection = connection;
	}
	
	
	// Returns the first column of the first row of the query result, or "" if there is none
	private String getDbValue(String sqlQuery, String... parameters)
	{
	    String value = "";
	    PreparedStatement statement = null;
		ResultSet resultSet = null;

	    try
		{
		    statement = connection.prepareStatement(sqlQuery);
		    // Parameters are bound as strings in the order given, and JDBC placeholder indexes
		    // start at 1.
		    for (int i = 0; i < parameters.length; i++)
		    {
		    	statement.setString(i + 1, parameters[i]);
		    }

		    resultSet = statement.executeQuery();
			if (resultSet != null && resultSet.next()) 
			{
				Object obj = resultSet.getObject(1);
				
				// SQL NULL maps to "" just like a missing row, so callers cannot tell the two
				// apart.
				if (obj == null)
				{
					value = "";
				
				}
				else
				{
					value = obj.toString();
				}
			}
		} catch(Exception ex){
			// Errors are printed and not rethrown, so the caller receives "".
			System.out.println("Error getting license info:" + ex.getMessage() );
		}
		finally
			{
		    // Each close has its own try block, so a failure closing the result set does not stop
		    // the statement from being closed.
		    if (resultSet != null)
				{
				try
				{
				    resultSet.close();
				}
				catch (SQLException e)
				{
				    e.printStackTrace();
				}
		    }
		    if (statement != null)
				{
				try
				{
					statement.close();
				}
				catch (SQLException e)
				{
				    e.printStackTrace();
				}
		    }
		}		   

	    return value;

	}
	
	
	/**
	 * Close errors are ignored, and the field is not reset, so a later call closes the already
	 * closed connection again.
	 */
	private void closeConnection(){	
		if (connection != null)
		{
			try {
				connection.close();
			} catch(Exception e){
				
			}
		}
	}
	
	private void getLicenceKey() throws Exception
	{
		String licenseKey="";
		
		File dir = new File(testEngineHome + "/license");
		FileFilter fileFilter = new WildcardFileFilter("*.key");
		// Exactly one .key file in the license folder is accepted; zero files or more than one
		// file throw below.
		File[] files = dir.listFiles(fileFilter);
		
		
		if (files.length > 1)
		{
			throw new Exception("License Error: There are more than one license keys.");
		}
		else if(files.length < 1)
		{
			throw new Exception("License Error: There is no license key for this product.");
		}
		
		
		// The key is the first 36 characters of the file name, and a shorter name throws
		// StringIndexOutOfBoundsException.
		licenseKey = files[0].getName().substring(0, 36);
		this.licenseKey = licenseKey;

	}
	private void updateRunTracker(){
	    String value = "";
	    PreparedStatement statement = null;
		ResultSet resultSet = null;

	    try
		{
		    // Inserts one row per check, using the database's now() as the run time; a failure is
		    // printed, not thrown.
		    statement = connection.prepareStatement("insert into fofxsolu_run_tracker(license_key,run_time) values (?,now())");
		    statement.setString(1, licenseKey);

		    statement.execute();
			
		} catch(Exception ex){
			System.out.println("Error updating license server:" + ex.getMessage() );
		}
		finally
			{
		    if (resultSet != null)
				{
				try
				{
				    resultSet.close();
				}
				catch (SQLException e)
				{
				    e.printStackTrace();
				}
		    }
		    if (statement != null)
				{
				try
				{
					statement.close();
				}
				catch (SQLException e)
				{
				    e.printStackTrace();
				}
		    }
		}	
	}
}
