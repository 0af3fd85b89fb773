/*
 * Keyword that runs a query on a session connection and returns its one cell as a string. The
 * result set is scrollable, so the code can jump to the last row to count rows, and the query must
 * yield exactly one row and one column. An SQL null becomes the text "(null)". The result set and
 * statement are closed in finally. SQL errors leave the connection open, but the generic catch
 * closes it and drops it from the session, so the reference can be opened again.
 */
package com.telrobex.testauto.rfw.keyword.db;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class DbGetSingleValueFromTable extends AbstractKeyword {

    public static final String KEYWORD_DOCUMENTATION =
            "Gets a single value from a table. The query must return a single value. This can also be used to return row count.\n\n" +
            " *Parameters:* \n" +
            "| *Parameter* | *Description* |\n" +
            "| db_ref | The reference to the database object session. |\n" +
            "| sql_query | The sql query to execute. |\n\n" +
            " *Returns:* \n" +
            "| The result of the executed query. |\n\n" +
            "*Example:*\n" +
            "| ${customer_count} | Db Get Single From Table | my_db_ref | select count(*) from customers |";
    public static final String[] KEYWORD_ARGUMENT_LIST = {"db_ref", "sql_query"};
    public static final int EXPECTED_NUMBER_ARGUMENT = 2;

    public DbGetSingleValueFromTable() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    public Object execute(Object[] arguments) {
        super.checkArgumentCount(arguments);
        String db_ref = (String) arguments[0];
        String sql_query = (String) arguments[1];

        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;
        String columnValue = "";

        try {
            connection = (Connection) super.getSessionObject(db_ref);
            // A scroll-insensitive result set is needed for last() and getRow(); a forward-only
            // one would reject last().
            statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            resultSet = statement.executeQuery(sql_query);
            // An empty result makes next() return false, which leads to the "did not return any
            // record" error in the else branch.
            if(resultSet != null && resultSet.next()){

                ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
                //get number of rows returned
                int rowCount = resultSet.last() ? resultSet.getRow() : 0;
                // After last(), getRow() is the total row count, e.g. 3 rows gives 3 and is
                // rejected; with 1 row the cursor stays on that row for getObject.
                if(rowCount > 1)throw new IllegalArgumentException("The query returned multiple rows. This keyword expects the query to return a single row....query: " + sql_query);

                int colCount = resultSetMetaData.getColumnCount();
                // e.g. "select id, name" gives 2 columns and is rejected, while "select count(*)"
                // gives 1.
                if(colCount > 1)throw new IllegalArgumentException("The query returned multiple columns. This keyword expects the query to return a single column....query: " + sql_query);

                // JDBC column indexes start at 1; the cursor is on the last row, which is the only
                // row.
                Object dbObject = resultSet.getObject(1);
                // A SQL null is returned as "(null)", while an empty string value stays empty.
                if(dbObject == null)columnValue = "(null)";
                else columnValue = dbObject.toString();

            }else{
                throw new IllegalArgumentException("The sql query did not return any record....query: " + sql_query);
            }
        } catch (java.sql.SQLException sqlex) {
            // The connection is not closed here, so the session reference stays usable after a bad
            // query.
            throw new IllegalArgumentException("There was error getting value to from table.\n Please check your sql_query: " + sqlex.getMessage());
        } catch (Exception ex) {

            // The keyword's own errors land here: no rows, too many rows or columns, and an
            // unknown reference. The connection is closed for all of them and leaves the session
            // map, so no later keyword gets a closed connection.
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
        }
        System.out.println("Db value retrieved has been created successfully!");
        // Returns the cell text, or "(null)".
        return new String(columnValue);
    }
}
