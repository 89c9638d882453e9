package com.ixdelio.tensuraskilltraining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the launcher of stubs/ in a JVM of its own, as the README does, on a config folder of the
 * test's, and feeds it input lines.
 */
abstract class LauncherRun {
    // Pointer positions inside the settings screen's widgets, on the launcher's 427x240 window.
    static final String TOGGLE = "150 35", HELP = "330 35", DONATE = "380 220", SAVE = "213 220", HEADER = "150 145";
    static final String[] CODE = {"115 60", "115 85", "115 110"};
    static final String[] MODE = {"160 60", "160 85", "160 110"};
    static final String[] EDIT = {"265 60", "265 85", "265 110"};
    static final String WORK = "135 170", REST = "255 170", LIMIT = "135 195", DELAY = "255 195", PRESS = "135 220";
    static final String OPEN = "key 80\ntick", TOGGLE_MACROS = "key 46\ntick", BACKSPACE = "key 259", ESCAPE = "key 256";

    @TempDir
    Path configFolder;

    /** Writes the config file before the start: TOML lines inside the mod's outer section. */
    void config(String... lines) throws IOException {
        Files.writeString(configFile(), "[\"Tensura Skill Training Config\"]\n" + String.join("\n", lines) + "\n");
    }

    /** Asserts that the config file holds each entry, as "name = value". */
    void assertFileHas(String... entries) throws IOException {
        String file = Files.readString(configFile());
        for (String entry : entries) assertTrue(file.contains(entry), entry);
    }

    String run(String... input) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "host.Launcher", configFolder.toString())
                .redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", input) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    /** Clicks a box, takes its last character away and types text in its place. */
    static String replaceLast(String box, String text) {
        return "click " + box + "\n" + BACKSPACE + "\ntype " + text;
    }

    /** The printed lines that contain part, in order. */
    static List<String> lines(String out, String part) {
        return out.lines().filter(line -> line.contains(part)).collect(Collectors.toList());
    }

    private Path configFile() {
        return configFolder.resolve("tensuraskilltraining-client.toml");
    }
}
