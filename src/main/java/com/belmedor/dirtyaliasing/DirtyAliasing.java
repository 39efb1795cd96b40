/*
 * Mod entry point. The constructor first loads the saved settings, then registers a config-screen
 * factory with Forge. That factory ignores its game-client argument and builds the screen from the
 * parent screen alone.
 */
package com.belmedor.dirtyaliasing;

import com.belmedor.dirtyaliasing.config.ConfigManager;
import com.belmedor.dirtyaliasing.config.ConfigScreenFactory;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

@Mod("dirtyaliasing")
public class DirtyAliasing {
    public DirtyAliasing() {
        ConfigManager.load();
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> ConfigScreenFactory.create(parent)));
    }
}
