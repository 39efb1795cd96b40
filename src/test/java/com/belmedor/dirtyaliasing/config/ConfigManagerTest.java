/*
 * Tests ConfigManager's round trip between DirtyConfig's static fields and the properties file.
 * Each test starts with no file and the default values. It then saves and reloads, loads with no
 * file, or loads a file that names an unknown mode. During the broken load, System.err is captured
 * so the test can check what was reported.
 */
package com.belmedor.dirtyaliasing.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    private final Path file = FMLPaths.CONFIGDIR.get().resolve("dirtyaliasing.properties");

    @BeforeEach
    void reset() throws IOException {
        // With no file present, load takes its missing-file path unless a test writes a file
        // first.
        Files.deleteIfExists(file);
        DirtyConfig.mode = DirtyMode.TAA;
        DirtyConfig.strength = 0.5;
        DirtyConfig.renderScale = 1.0;
        DirtyConfig.debugMode = false;
    }

    /**
     * Reads the file with java.util.Properties rather than ConfigManager, so the test checks what
     * was actually written.
     */
    private Properties stored() throws IOException {
        Properties props = new Properties();
        try (Reader in = Files.newBufferedReader(file)) {
            props.load(in);
        }
        return props;
    }

    @Test
    void saveThenLoadRestoresAllFourFields() {
        DirtyConfig.mode = DirtyMode.FXAA;
        DirtyConfig.strength = 0.25;
        DirtyConfig.renderScale = 1.5;
        DirtyConfig.debugMode = true;
        ConfigManager.save();
        // The fields are overwritten after saving, so the assertions can pass only if load
        // restores them from the file.
        DirtyConfig.mode = DirtyMode.OFF;
        DirtyConfig.strength = 0.0;
        DirtyConfig.renderScale = 0.0;
        DirtyConfig.debugMode = false;

        ConfigManager.load();

        assertEquals(DirtyMode.FXAA, DirtyConfig.mode);
        assertEquals(0.25, DirtyConfig.strength);
        assertEquals(1.5, DirtyConfig.renderScale);
        assertTrue(DirtyConfig.debugMode);
    }

    @Test
    void missingFileIsCreatedFromCurrentValues() throws IOException {
        DirtyConfig.mode = DirtyMode.DIRTY_UPSCALING;
        DirtyConfig.strength = 0.75;

        // No file exists at this point, so load is expected to write the current values:
        // DIRTY_UPSCALING and 0.75.
        ConfigManager.load();

        Properties props = stored();
        assertEquals("DIRTY_UPSCALING", props.getProperty("mode"));
        assertEquals("0.75", props.getProperty("strength"));
    }

    @Test
    void brokenFileIsReportedAndWrittenAgain() throws IOException {
        // BLURRY is not a DirtyMode constant. The mode is expected to be reported, to stay TAA,
        // and to be written back as TAA.
        Files.writeString(file, "mode=BLURRY\nstrength=0.9\n");
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            ConfigManager.load();
        } finally {
            System.setErr(err);
        }

        assertTrue(printed.toString().contains("BLURRY"));
        assertEquals(DirtyMode.TAA, DirtyConfig.mode);
        assertEquals("TAA", stored().getProperty("mode"));
    }
}
