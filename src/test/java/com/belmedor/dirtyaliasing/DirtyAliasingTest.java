/*
 * Tests the mod from start-up to a saved screen. Before each test a known settings file is
 * written, the mod is constructed, and the registered screen factory is fetched back and applied,
 * so every test starts from FXAA/0.25/1.5/true both in DirtyConfig and in the screen's entries.
 * The tests then act on the entries as a user would, call save, and check both the static fields
 * and the file on disk.
 */
package com.belmedor.dirtyaliasing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belmedor.dirtyaliasing.config.DirtyConfig;
import com.belmedor.dirtyaliasing.config.DirtyMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder.ConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder.Entry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DirtyAliasingTest {
    /**
     * Every value here differs from its default (TAA, 0.5, 1.0, false, as asserted below), so a
     * test can tell loaded values from defaults.
     */
    private static final String SETTINGS = "mode=FXAA\nstrength=0.25\nrenderScale=1.5\ndebugMode=true\n";
    private final Path file = FMLPaths.CONFIGDIR.get().resolve("dirtyaliasing.properties");
    private ConfigScreen screen;

    @BeforeEach
    void startAndOpenScreen() throws IOException {
        Files.writeString(file, SETTINGS);
        // The file must exist before construction, since the constructor loads it.
        new DirtyAliasing();
        // The client argument is passed as null; this works only because the factory ignores it.
        screen = (ConfigScreen) ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .screenFunction().apply(null, new Screen());
    }

    @Test
    void startLoadsSettingsAndRegistersTheScreen() {
        assertEquals(DirtyMode.FXAA, DirtyConfig.mode);
        assertEquals(0.25, DirtyConfig.strength);
        assertEquals(1.5, DirtyConfig.renderScale);
        assertTrue(DirtyConfig.debugMode);
        // Entries come out in the order they were added to their category.
        assertEquals(List.of("Mode", "Strength", "Render Scale", "Debug Mode"), screen.entries.stream().map(e -> e.label.text()).toList());
        assertEquals(List.of(DirtyMode.FXAA, 0.25, 1.5, true), screen.entries.stream().map(e -> e.value).toList());
        assertEquals(List.of(DirtyMode.TAA, 0.5, 1.0, false), screen.entries.stream().map(e -> e.defaultValue).toList());
    }

    @Test
    void saveWritesEachValueAndTheFile() throws IOException {
        List<Entry<?>> entries = screen.entries;
        // Indices follow the order checked above: 0 mode, 1 strength, 2 render scale, 3 debug
        // mode.
        entries.get(0).set(DirtyMode.DIRTY_UPSCALING);
        entries.get(1).set(0.75);
        entries.get(2).set(0.5);
        entries.get(3).set(false);

        // All numbers are in range, so each entry's save consumer runs and then the saving
        // runnable writes the file.
        assertTrue(screen.save());

        assertEquals(DirtyMode.DIRTY_UPSCALING, DirtyConfig.mode);
        assertEquals(0.75, DirtyConfig.strength);
        assertEquals(0.5, DirtyConfig.renderScale);
        assertFalse(DirtyConfig.debugMode);
        String saved = Files.readString(file);
        assertTrue(saved.contains("mode=DIRTY_UPSCALING") && saved.contains("strength=0.75")
                && saved.contains("renderScale=0.5") && saved.contains("debugMode=false"), saved);
    }

    @Test
    void strengthOutsideItsRangeIsRefused() throws IOException {
        screen.entries.get(0).set(DirtyMode.OFF);
        // 1.5 is above strength's maximum, so the screen refuses the whole save.
        screen.entries.get(1).set(1.5);

        assertFalse(screen.save());

        // The mode set above is not applied either, because the range check runs before any entry
        // is saved.
        assertEquals(DirtyMode.FXAA, DirtyConfig.mode);
        assertEquals(0.25, DirtyConfig.strength);
        // The file must be byte-for-byte unchanged, which shows the saving runnable never ran.
        assertEquals(SETTINGS, Files.readString(file));
    }
}
