/*
 * Drives the Db keywords against a live MySQL-protocol database through the engine shared by all
 * test classes. Each test opens a connection under a reference name, and later keywords find that
 * connection by the same name until Close Connection or a failing keyword frees it. Tables are
 * dropped and recreated first, so the tests can run again against the same database. Failures are
 * read as the IllegalArgumentException messages that Keywords.failure returns.
 */
package com.telrobex.testauto.rfw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs against the local MariaDB that .ci/services starts; rfw.db.url points elsewhere. */
class DatabaseTest {

    /**
     * The rfw.db.url system property replaces this default URL.
     */
    static final String URL = System.getProperty("rfw.db.url",
            "jdbc:mysql://127.0.0.1:3306/rfwtest?user=rfw&password=rfwpass&useSSL=false");

    @TempDir
    Path dir;

    @Test
    void createsInsertsReadsWritesPropertiesAndCloses() throws Exception {
        assertEquals(Boolean.TRUE, Keywords.run("Db Open Connection", "db", URL, "mysql"));
        // Dropping the table first keeps a rerun from failing on the existing customers table.
        Keywords.run("Db Execute Update", "db", "drop table if exists customers");
        Keywords.run("Db Execute Update", "db", "create table customers (id int primary key, first_name varchar(40), city varchar(40))");
        Keywords.run("Db Execute Update", "db", "insert into customers values (1, 'Ada', 'London'), (2, 'Alan', NULL)");
        assertEquals("2", Keywords.run("Db Get Single Value From Table", "db", "select count(*) from customers"));
        // A SQL NULL comes back as the string "(null)", not as a Java null.
        assertEquals("(null)", Keywords.run("Db Get Single Value From Table", "db", "select city from customers where id=2"));

        String file = dir.resolve("customer.properties").toString();
        Keywords.run("Db Query To Properties File", "db", "select first_name as FN, city from customers where id=1", file);
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        // The column was aliased FN, but the key is read as "fn", so the file is written with
        // lower-case keys.
        assertEquals("Ada", properties.getProperty("fn"));
        assertEquals("London", properties.getProperty("city"));

        assertTrue(Keywords.failure("Db Get Single Value From Table", "db", "select nothing from nowhere")
                .startsWith("There was error getting value to from table.\n Please check your sql_query: "));
        // Close returns TRUE, and afterwards the reference "db" is unknown to every Db keyword.
        assertEquals(Boolean.TRUE, Keywords.run("Db Close Connection", "db"));
        assertEquals("Something went wrong: There is no keyword session with ref: db",
                Keywords.failure("Db Execute Update", "db", "delete from customers"));
    }

    @Test
    void singleValueAndPropertiesFileRejectMoreThanOneRowOrColumn() {
        Keywords.run("Db Open Connection", "rows", URL, "mysql");
        Keywords.run("Db Execute Update", "rows", "drop table if exists pairs");
        Keywords.run("Db Execute Update", "rows", "create table pairs (a int)");
        Keywords.run("Db Execute Update", "rows", "insert into pairs values (1), (2)");
        // Each of these failures closes the connection and frees its reference for a new one.
        assertTrue(Keywords.failure("Db Get Single Value From Table", "rows", "select a from pairs")
                .startsWith("Something went wrong: The query returned multiple rows."));
        Keywords.run("Db Open Connection", "rows", URL, "mysql");
        assertTrue(Keywords.failure("Db Get Single Value From Table", "rows", "select 1, 2")
                .startsWith("Something went wrong: The query returned multiple columns."));
        Keywords.run("Db Open Connection", "rows", URL, "mysql");
        assertTrue(Keywords.failure("Db Query To Properties File", "rows", "select a from pairs",
                dir.resolve("two.properties").toString()).startsWith("Something went wrong: The query returned multiple rows."));
        Keywords.run("Db Open Connection", "rows", URL, "mysql");
        // A query with no rows fails as well, so the properties file needs exactly one row.
        assertTrue(Keywords.failure("Db Query To Properties File", "rows", "select a from pairs where a > 5",
                dir.resolve("none.properties").toString()).startsWith("Something went wrong: The sql query did not return any record"));
        // This shows that the last failure also freed "rows".
        assertEquals("Something went wrong: There is no keyword session with ref: rows",
                Keywords.failure("Db Execute Update", "rows", "delete from pairs"));
    }

    @Test
    void aWrongTypeABadUrlAndATakenReferenceAreRefused() {
        // Only oracle and mysql are accepted, and the message names both.
        assertEquals("Something went wrong: The db type you specified is not supported. Supported types are 'oracle' and 'mysql'",
                Keywords.failure("Db Open Connection", "bad", URL, "db2"));
        assertTrue(Keywords.failure("Db Open Connection", "bad", "jdbc:nothing://nowhere", "oracle")
                .startsWith("There was error connecting to db.\n Please check your connection URL: "));
        // "MySQL" is accepted, so the type is compared without regard to case.
        Keywords.run("Db Open Connection", "taken", URL, "MySQL");
        assertEquals("Something went wrong: There is already a session with the reference: taken",
                Keywords.failure("Db Open Connection", "taken", URL, "mysql"));
        // The engine is static and shared, so an open "taken" would make a later open under that
        // name fail.
        Keywords.run("Db Close Connection", "taken");
    }
}
