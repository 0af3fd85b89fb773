/*
 * Keyword that runs a query on a session connection and writes its single row to a properties
 * file, one entry per column, keyed by the lowercased column label. The result set is scrollable
 * so the code can count rows, and a result with zero rows or more than one row is rejected before
 * the file is opened. Null and empty values are both stored as "(null)". The file is created or
 * overwritten through Properties.store. The result set, statement and stream are closed in
 * finally. Errors other than SQL errors close the connection and drop it from the session.
 */
package com.telrobex.testauto.rfw.keyword.db;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

public class DbQueryToPropertiesFile extends AbstractKeyword {

    public static final String KEYWORD_DOCUMENTATION =
            "Writes a single row to a properties file. \n" +
            " The table column name will be the properties file key.\n\n" +
            " *Parameters:* \n" +
            "| *Parameter* | *Description* |\n" +
            "| db_ref | The reference to the database object session. |\n" +
            "| sql_query | The sql query to execute. |\n" +
            "| full_file_name | The full name of the properties file to create. |\n\n" +
            "*Example:*\n" +
            "| Db Query To Properties File | my_db_ref | select first_name from customers where id=10 | c:\\customer.properties |";
    public static final String[] KEYWORD_ARGUMENT_LIST = {"db_ref", "sql_query", "full_file_name"};
    public static final int EXPECTED_NUMBER_ARGUMENT = 3;

    public DbQueryToPropertiesFile() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    public Object execute(Object[] arguments) {
        super.checkArgumentCount(arguments);
        String db_ref = (String) arguments[0];
        String sql_query = (String) arguments[1];
        String file_name = (String) arguments[2];
        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;
        FileOutputStream fos = null;
        Properties properties = new Properties();

        try {
            connection = (Connection) super.getSessionObject(db_ref);
            // A scroll-insensitive result set is needed for the last() and getRow() call that
            // counts rows.
            statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            resultSet = statement.executeQuery(sql_query);
            if(resultSet != null && resultSet.next()){
                int rowCount = 0;
                int columnCount = 0;
                ArrayList<String> headers = new ArrayList<String>();
                //get number of rows returned
                rowCount = resultSet.last() ? resultSet.getRow() : 0;
                // e.g. 2 rows are rejected here, before any file is opened, so no output file is
                // created.
                if(rowCount > 1)throw new IllegalArgumentException("The query returned multiple rows. This keyword expects the query to return a single row....query: " + sql_query);

                ResultSetMetaData metaData = resultSet.getMetaData();
                columnCount = metaData.getColumnCount();
                String columnValue;
                //populate headers
                for (int i=1;i <= columnCount;i++){
                    System.out.println("header " + metaData.getColumnLabel(i));
                    // Keys come from column labels, so an SQL alias such as "first_name AS FN"
                    // becomes the key "fn"; labels that differ only in case map to the same key,
                    // and the later column's value replaces the earlier one.
                    headers.add(metaData.getColumnLabel(i).toLowerCase());
                }
                // JDBC columns are numbered from 1 while the headers list starts at 0, which is
                // why the key is read with i-1.
                for (int i=1;i <= columnCount;i++){
                    if(resultSet.getObject(i)!= null){
                         System.out.println("value " + resultSet.getObject(i).toString());
                        columnValue = resultSet.getObject(i).toString();
                    }else{
                        columnValue = "(null)";
                    }

                    // An empty string is also written as "(null)", so the file does not tell an
                    // SQL NULL from empty text.
                    if(columnValue.equals(""))columnValue = "(null)";
                    properties.setProperty(headers.get(i-1), columnValue);
                }
                System.out.println("he5 ");
                 // Creates the file or truncates an existing one; an IOException, e.g. from a
                 // missing directory, goes to the generic catch, which closes the connection.
                 fos = new FileOutputStream(file_name);
                 // With a null comment, store writes only a timestamp comment line and then the
                 // entries, escaping characters such as '=', ':' and backslashes.
                 properties.store(fos, null);
                 fos.flush();
                 fos.close();
                 System.out.println("Properties files has been created successfully!");
            }else{
                throw new IllegalArgumentException("The sql query did not return any record....query: " + sql_query);
            }
        } catch (java.sql.SQLException sqlex) {
            throw new IllegalArgumentException("There was error getting value from table.\n Please check your sql_query: " + sqlex.getMessage());
        } catch (Exception ex) {

            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                super.removeSessionObject(db_ref);
            }

            throw new IllegalArgumentException("Something went wrong: " + ex.getMessage());
        }finally{
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if( statement != null){
                try {
                    statement.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // On success the stream is already closed, and a second close of a FileOutputStream
            // has no effect; on failure this is the only close.
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The file has been written whenever this line is reached, because every failure throws
        // before it.
        return Boolean.TRUE;
    }

}
