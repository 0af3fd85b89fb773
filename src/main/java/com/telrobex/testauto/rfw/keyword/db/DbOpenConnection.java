/*
 * Keyword that opens a JDBC connection from a URL and stores it in the shared session under the
 * given reference, where the other Db keywords look it up. db_type chooses how the driver is
 * found: "oracle" relies on DriverManager already knowing a matching driver, "mysql" first loads
 * the MySQL driver class by name, and any other value is rejected. The reference must not already
 * be in use.
 */
package com.telrobex.testauto.rfw.keyword.db;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DbOpenConnection extends AbstractKeyword {

    public static final String KEYWORD_DOCUMENTATION =
            "Opens a database connection\n\n" +
            " *Parameters:* \n" +
            "| *Parameter* | *Description* |\n" +
            "| db_ref | The reference to the database object session. |\n" +
            "| db_connection_url | The database connection URL. |\n" +
            "| db_type | The database type. |\n\n" +
            "*Example:*\n" +
            "| Db Open Connection | my_db_ref | jdbc:oracle:thin:user123/password@sample-site.example:1521/LMAN  | oracle |";
    public static final String[] KEYWORD_ARGUMENT_LIST = {"db_ref", "db_connection_url", "db_type"};
    public static final int EXPECTED_NUMBER_ARGUMENT = 3;

    public DbOpenConnection() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    public Object execute(Object[] arguments) {
        super.checkArgumentCount(arguments);
        String dbRef = (String) arguments[0];
        String connection_url = (String) arguments[1];
        String dbType = (String) arguments[2];

        Connection connection = null;

        try {
            // The comparison ignores case, so "Oracle" or "MYSQL" are accepted; a null type throws
            // a NullPointerException, which the generic catch rewraps.
            if (dbType.equalsIgnoreCase("oracle")) {
                connection = DriverManager.getConnection(connection_url);
            } else if (dbType.equalsIgnoreCase("mysql")) {
                // Loading the class registers the driver with DriverManager; if the driver jar is
                // absent, the ClassNotFoundException goes to the generic catch.
                Class.forName("com.mysql.jdbc.Driver");
                connection = DriverManager.getConnection(connection_url);
            } else {
                throw new IllegalArgumentException("The db type you specified is not supported. Supported types are 'oracle' and 'mysql'");
            }
            // A duplicate reference throws here, after the connection is open; the generic catch
            // then closes the new connection, and the existing session entry is left unchanged.
            super.setSessionObject(dbRef, connection);
            System.out.println("Db connection has been created successfully!");
        } catch (java.sql.SQLException sqlex) {
            // When getConnection throws, no connection exists, so there is nothing to close.
            throw new IllegalArgumentException("There was error connecting to db.\n Please check your connection URL: " + sqlex.getMessage());
        } catch (Exception ex) {

            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
        }
        return Boolean.TRUE;
    }
}
