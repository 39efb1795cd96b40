// Stand-in for Cloth Config's screen builder. Its screen does what a user does: set values, save.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final Map<Component, ConfigCategory> categories = new LinkedHashMap<>();
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /**
     * The parent and the title are dropped here, whereas Cloth Config keeps them for the built
     * screen.
     */
    public ConfigBuilder setParentScreen(Screen parent) {
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name, n -> new ConfigCategory());
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    /**
     * Flattens every category into one entry list, in category order and then adding order,
     * instead of building Cloth Config's tabbed GUI.
     */
    public Screen build() {
        ConfigScreen screen = new ConfigScreen(savingRunnable);
        categories.values().forEach(c -> screen.entries.addAll(c.entries));
        return screen;
    }

    public static class ConfigScreen extends Screen {
        public final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();
        private final Runnable savingRunnable;

        ConfigScreen(Runnable savingRunnable) {
            this.savingRunnable = savingRunnable;
        }

        /** Refused, saving nothing, while a number lies outside its min/max. */
        public boolean save() {
            if (!entries.stream().allMatch(ConfigEntryBuilder.Entry::inRange)) return false;
            entries.forEach(ConfigEntryBuilder.Entry::save);
            savingRunnable.run();
            return true;
        }
    }
}
