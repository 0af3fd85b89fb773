/*
 * Keyword that runs an INSERT, UPDATE, DELETE or other statement that returns no rows, on a
 * connection stored in the session. It creates a statement from the stored connection, prints the
 * update count and returns TRUE when the count is zero or more. The statement is closed in
 * finally. The connection stays in the session for later keywords, but the generic catch closes
 * it.
 */
package com.telrobex.testauto.rfw.keyword.db;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DbExecuteUpdate extends AbstractKeyword {

    public static final String KEYWORD_DOCUMENTATION =
            "This keyword runs a script for INSERT, UPDATE or DELETE. This can also be used to run a sql command that returns nothing. \n\n" +
            " *Parameters:* \n" +
            "| *Parameter* | *Description* |\n" +
            "| db_ref | The db reference to perform the use. |\n" +
            "| sql_query | The sql query. |\n\n" +
            "*Example:*\n\n" +
            "| Db Execute Update | my_db_ref | delete * from customers |";
    public static final String[] KEYWORD_ARGUMENT_LIST = {"db_ref", "sql_query"};
    public static final int EXPECTED_NUMBER_ARGUMENT = 2;

    public DbExecuteUpdate() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    public Object execute(Object[] arguments) {
        super.checkArgumentCount(arguments);
        String db_ref = (String) arguments[0];
        String sql_query = (String) arguments[1];

        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;
        boolean updateStatus = false;

        try {
            connection = (Connection) super.getSessionObject(db_ref);
            statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            // JDBC returns the number of affected rows for data changes and 0 for statements that
            // return nothing, e.g. 3 for a DELETE that hits three rows and 0 for CREATE TABLE.
            int updateCount = statement.executeUpdate(sql_query);
            System.out.println("Update count: " + updateCount);
            // A negative count throws here, and the generic catch below rewraps the exception and
            // closes the connection.
            if(updateCount >= 0)updateStatus = true;
            else throw new IllegalArgumentException("The query execution failed: " + sql_query   );
        } catch (java.sql.SQLException sqlex) {
            // The SQL error path leaves the connection open, so a bad query can be corrected and
            // run again with the same reference.
            throw new IllegalArgumentException("There was error getting value to from table.\n Please check your sql_query: " + sqlex.getMessage());
        } catch (Exception ex) {

            // This catch also gets the missing-reference error from getSessionObject, where
            // connection is still null and nothing is closed.
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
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
        System.out.println("Db script execution was successful!");
        // updateStatus is true whenever this line is reached, because a negative count throws
        // before it.
        return new Boolean(updateStatus);
    }
}
