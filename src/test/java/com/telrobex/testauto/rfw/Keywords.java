package com.telrobex.testauto.rfw;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs keywords by name through one RobotEngine, as Robot Framework does, and starts the library's
 * command-line programs in a new JVM on the test classpath.
 */
final class Keywords {

    static final RobotEngine ENGINE = new RobotEngine();

    private Keywords() {
    }

    static Object run(String keywordName, Object... arguments) {
        return ENGINE.runKeyword(keywordName, arguments);
    }

    static String failure(String keywordName, Object... arguments) {
        return assertThrows(IllegalArgumentException.class, () -> run(keywordName, arguments)).getMessage();
    }

    /** Runs a main class in a new JVM and returns its exit code followed by all it printed. */
    static String java(File workingDir, String testEngineHome, String... mainAndArguments)
            throws IOException, InterruptedException {
        Process process = javaProcess(workingDir, testEngineHome, mainAndArguments).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return process.waitFor() + "\n" + output;
    }

    /** A new JVM on the test classpath that runs a main class, printing stdout and stderr together. */
    static ProcessBuilder javaProcess(File workingDir, String testEngineHome, String... mainAndArguments) {
        List<String> command = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(Arrays.asList(mainAndArguments));
        ProcessBuilder builder = new ProcessBuilder(command).directory(workingDir).redirectErrorStream(true);
        if (testEngineHome != null) {
            builder.environment().put("TEST_ENGINE_HOME", testEngineHome);
        }
        return builder;
    }
}
