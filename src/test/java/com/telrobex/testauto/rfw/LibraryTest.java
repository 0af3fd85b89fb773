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
        String[] names = Keywords.ENGINE.getKeywordNames();
        String[] prefixes = {"Db ", "Ftp ", "Http ", "Properties ", "Ssh ", "Template ", "Web "};
        int[] counts = {5, 7, 16, 4, 6, 1, 41};
        for (int i = 0; i < prefixes.length; i++) {
            String prefix = prefixes[i];
            assertEquals(counts[i], Arrays.stream(names).filter(n -> n.startsWith(prefix)).count(), prefix);
        }
        assertEquals(80, names.length);
        assertTrue(Arrays.asList(names).contains("Db Get Single Value From Table"));
    }

    @Test
    void givesArgumentsWithDefaultsAndDocumentation() {
        assertArrayEquals(new String[] {"ftp_ref", "remote_dir", "file_name_pattern", "delimiter=,"},
                Keywords.ENGINE.getKeywordArguments("Ftp Get File List"));
        assertTrue(Keywords.ENGINE.getKeywordDocumentation("Db Open Connection").startsWith("Opens a database connection"));
    }

    @Test
    void anotherPatternLoadsOnlyTheKeywordsItMatches() {
        RobotEngine engine = new RobotEngine("com/telrobex/testauto/rfw/keyword/properties/*.class");
        assertArrayEquals(new String[] {"Properties Close File", "Properties Get Size", "Properties Get Value",
            "Properties Open File"}, engine.getKeywordNames());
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
        assertTrue(result.contains("4 tests total, 4 passed, 0 failed"), result);
    }

    @Test
    void libdocListsTheKeywords() throws Exception {
        String result = Keywords.java(new File("."), null, "org.robotframework.RobotFramework", "libdoc",
                "com.telrobex.testauto.rfw.RobotEngine", "list", "Template");
        assertTrue(result.startsWith("0\n") && result.endsWith("\nTemplate Transform File\n"), result);
    }
}
