/*
 * Checks which keywords the engine publishes and how it reports wrong argument counts. It also
 * runs Robot Framework in a child JVM against the example and library suites and against libdoc.
 * Keyword names are compared in the engine's form, which is lower-case with no spaces.
 */
package com.telrobex.testauto.rfw;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class LibraryTest {

    @Test
    void listsEveryKeywordOfTheSevenPackagesByItsName() {
        // The engine's names are the keyword names lower-cased without spaces, e.g. "Db Get Single
        // Value From Table" becomes "dbgetsinglevaluefromtable".
        String[] names = Keywords.ENGINE.getKeywordNames();
        String[] prefixes = {"db", "ftp", "http", "properties", "ssh", "template", "web"};
        int[] counts = {5, 7, 16, 4, 6, 1, 41};
        for (int i = 0; i < prefixes.length; i++) {
            String prefix = prefixes[i];
            assertEquals(counts[i], Arrays.stream(names).filter(n -> n.startsWith(prefix)).count(), prefix);
        }
        // The per-prefix counts add up to 80 (5+7+16+4+6+1+41), so no keyword falls outside the
        // seven prefixes.
        assertEquals(80, names.length);
        assertTrue(Arrays.asList(names).contains("dbgetsinglevaluefromtable"));
    }

    @Test
    void anotherPatternLoadsOnlyTheKeywordsItMatches() {
        // The class-path pattern limits the scan to the properties package, which yields four
        // keywords.
        RobotEngine engine = new RobotEngine("com/telrobex/testauto/rfw/keyword/properties/*.class");
        String[] names = engine.getKeywordNames();
        Arrays.sort(names);
        assertArrayEquals(new String[] {"propertiesclosefile", "propertiesgetsize", "propertiesgetvalue",
            "propertiesopenfile"}, names);
    }

    @Test
    void tooFewArgumentsAreRefusedWithTheKeywordsMessage() {
        assertEquals("Illegal number of arguments (should be 2, but got 1)", Keywords.failure("Properties Get Value", "ref"));
    }

    @Test
    void robotFrameworkRunsTheExampleSuiteAndTheLibrarySuite() throws Exception {
        File output = Files.createTempDirectory("robot").toFile();
        String result = Keywords.java(new File("."), System.getenv("TEST_ENGINE_HOME"), "org.robotframework.RobotFramework",
                "--outputdir", output.getPath(), "examples/example.robot", "src/test/robot/library.robot");
        assertTrue(result.startsWith("0\n"), result);
        // The two suites passed on the command line hold four tests between them, and all four
        // must pass.
        assertTrue(result.contains("4 tests total, 4 passed, 0 failed"), result);
    }

    @Test
    void libdocListsTheKeywords() throws Exception {
        String result = Keywords.java(new File("."), null, "org.robotframework.RobotFramework", "libdoc",
                "com.telrobex.testauto.rfw.RobotEngine", "list", "Template");
        // Listing with the pattern "Template" must end with the one matching keyword.
        assertTrue(result.startsWith("0\n") && result.endsWith("\nTemplatetransformfile\n"), result);
    }
}
