/*
 * Keyword that closes a database connection stored in the shared session under the reference given
 * as its only argument. It removes the session entry before closing, so the reference is free for
 * a later open even if close fails. Success returns TRUE, and every failure reaches the caller as
 * an IllegalArgumentException.
 */
package com.telrobex.testauto.rfw.keyword.db;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;

import java.sql.Connection;
import java.sql.SQLException;

public class DbCloseConnection extends AbstractKeyword {

    public static final String KEYWORD_DOCUMENTATION =
            "Closes a database connection session.\n\n" +
            "*Parameters:* \n" +
            "| *Parameter* | *Description* |\n" +
            "| db_ref | The reference to the database session to close. |\n\n" +
            "*Example:*\n" +
            "| Db Close Connection | my_db_ref |";
    public static final String[] KEYWORD_ARGUMENT_LIST = {"db_ref"};
    public static final int EXPECTED_NUMBER_ARGUMENT = 1;

    public DbCloseConnection() {
        super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST, EXPECTED_NUMBER_ARGUMENT);
    }

    public Object execute(Object[] arguments) {
        super.checkArgumentCount(arguments);
        String db_ref = (String) arguments[0];
        Connection connection = null;

        try {
            // An unknown reference makes getSessionObject throw, and the generic catch rewraps it
            // with "Something went wrong:"; connection is still null then, so nothing is closed.
            connection = (Connection) super.getSessionObject(db_ref);
            // The entry is removed before close, so an SQLException from close leaves no stale
            // reference behind.
            super.removeSessionObject(db_ref);
            connection.close();
            connection = null;
            System.out.println("Db connection has been closed successfully!");
        } catch (java.sql.SQLException sqlex) {
            throw new IllegalArgumentException("There was error closing db: " + sqlex.getMessage());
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
