/*
 * Saves the four DirtyConfig statics to dirtyaliasing.properties in the Forge config folder and
 * reads them back. load fills the statics from the file. When the file is absent or any value
 * fails to parse, it calls save instead, which writes the current values. No range checks are
 * made, so the settings screen's limits do not bind a hand-edited file.
 */
package com.belmedor.dirtyaliasing.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigManager {
    private static final String CONFIG_FILE = "dirtyaliasing.properties";

    public static void load() {
        File file = FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE).toFile();
        if (!file.exists()) {
            save();
            return;
        }

        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            props.load(in);
            
            // Загрузка значений с защитой от ошибок
            DirtyConfig.mode = DirtyMode.valueOf(props.getProperty("mode", "TAA"));
            DirtyConfig.strength = Double.parseDouble(props.getProperty("strength", "0.5"));
            DirtyConfig.renderScale = Double.parseDouble(props.getProperty("renderScale", "1.0"));
            // parseBoolean cannot throw: any text other than true, in any letter case, gives
            // false.
            DirtyConfig.debugMode = Boolean.parseBoolean(props.getProperty("debugMode", "false"));
        } catch (Exception e) {
            e.printStackTrace();
            // Example: with strength=abc, mode is already set from the file when parsing throws,
            // so the rewritten file holds that mode plus the in-memory strength, renderScale and
            // debugMode.
            save(); // Пересохраняем, если файл поврежден
        }
    }

    public static void save() {
        File file = FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE).toFile();
        Properties props = new Properties();

        props.setProperty("mode", DirtyConfig.mode.name());
        props.setProperty("strength", String.valueOf(DirtyConfig.strength));
        props.setProperty("renderScale", String.valueOf(DirtyConfig.renderScale));
        props.setProperty("debugMode", String.valueOf(DirtyConfig.debugMode));

        try (FileOutputStream out = new FileOutputStream(file)) {
            props.store(out, "DirtyAliasing Configuration");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
