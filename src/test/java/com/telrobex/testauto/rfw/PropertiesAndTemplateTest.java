/*
 * Drives the Properties keywords on the shared engine and the one Template keyword, using files
 * under examples relative to the working directory. The properties tests open a file under a
 * reference, read from it, and close it so the shared engine frees the name. The template test
 * writes its output into the per-test temporary directory.
 */
package com.telrobex.testauto.rfw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesAndTemplateTest {

    @TempDir
    Path dir;

    @Test
    void opensReadsCountsAndClosesAPropertiesFile() {
        Keywords.run("Properties Open File", "props", "examples/customer.properties");
        assertEquals("Ada Lovelace", Keywords.run("Properties Get Value", "props", "name"));
        assertEquals("1843", Keywords.run("Properties Get Value", "props", "order"));
        // The size comes back as a string; customer.properties holds three entries.
        assertEquals("3", Keywords.run("Properties Get Size", "props"));
        assertTrue(Keywords.failure("Properties Get Value", "props", "zip").endsWith("The property zip does not exist."));
        Keywords.run("Properties Close File", "props");
        // After close, the reference is gone, and the message shows the keyword's own prefix
        // wrapped around that error.
        assertEquals("An error occurred while counting properties: There is no keyword session with ref: props",
                Keywords.failure("Properties Get Size", "props"));
    }

    @Test
    void aMissingFileOrATakenReferenceIsRefused() {
        assertTrue(Keywords.failure("Properties Open File", "none", "examples/missing.properties")
                .startsWith("An error occurred while loading properties file: examples/missing.properties"));
        Keywords.run("Properties Open File", "twice", "examples/customer.properties");
        // The taken-reference error is wrapped in the same loading prefix used for a missing file.
        assertEquals("An error occurred while loading properties file: There is already a session with the reference: twice",
                Keywords.failure("Properties Open File", "twice", "examples/customer.properties"));
        // Closing frees "twice" on the shared engine for later tests.
        Keywords.run("Properties Close File", "twice");
    }

    @Test
    void fillsATemplateFromAPropertiesFile() throws Exception {
        File letter = dir.resolve("letter.txt").toFile();
        Keywords.run("Template Transform File", "examples/letter.template", "examples/customer.properties", letter.getPath());
        // The letter's values for name, order and city come from customer.properties, and the same
        // file also feeds the Properties tests above.
        assertEquals("Dear Ada Lovelace of London,\nyour order 1843 has been sent.\n", Files.readString(letter.toPath()));
        assertTrue(Keywords.failure("Template Transform File", "examples/missing.template", "examples/customer.properties",
                letter.getPath()).startsWith("An error occurred while transforming xml template: "));
    }
}
