/*
 * Builds a Cloth Config screen that edits the DirtyConfig statics in place. Each entry starts from
 * the current static value and offers the same default as the field initializers. It stores the
 * edited value back through its save consumer. Strength is bounded to 0–1 and render scale to
 * 0.1–2.0. Titles and tooltips are literal text, not translation keys.
 */
package com.belmedor.dirtyaliasing.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreenFactory {
    public static Screen create(Screen parent) {
        // The parent is the screen the builder returns to when this one closes.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.m_237113_("DirtyAliasing Settings"));

        // ConfigManager.save writes whatever the statics hold, so the file shows the edited values
        // only once the entries' save consumers have stored them.
        builder.setSavingRunnable(ConfigManager::save);

        ConfigCategory general = builder.getOrCreateCategory(Component.m_237113_("General"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Mode Selector
        general.addEntry(entryBuilder.startEnumSelector(Component.m_237113_("Mode"), DirtyMode.class, DirtyConfig.mode)
                .setDefaultValue(DirtyMode.TAA)
                .setTooltip(Component.m_237113_("Select the anti-aliasing method."))
                .setSaveConsumer(newValue -> DirtyConfig.mode = newValue)
                .build());

        // Strength Field
        general.addEntry(entryBuilder.startDoubleField(Component.m_237113_("Strength"), DirtyConfig.strength)
                .setDefaultValue(0.5)
                .setMin(0.0).setMax(1.0)
                .setTooltip(Component.m_237113_("Effect strength (Blur amount for TAA)."))
                .setSaveConsumer(newValue -> DirtyConfig.strength = newValue)
                .build());

        // Scale Field
        general.addEntry(entryBuilder.startDoubleField(Component.m_237113_("Render Scale"), DirtyConfig.renderScale)
                .setDefaultValue(1.0)
                .setMin(0.1).setMax(2.0)
                .setTooltip(Component.m_237113_("Lower value = More FPS (but blurry)."))
                .setSaveConsumer(newValue -> DirtyConfig.renderScale = newValue)
                .build());

        // Debug Toggle
        general.addEntry(entryBuilder.startBooleanToggle(Component.m_237113_("Debug Mode"), DirtyConfig.debugMode)
                .setDefaultValue(false)
                .setSaveConsumer(newValue -> DirtyConfig.debugMode = newValue)
                .build());

        // Only builds the screen; the caller decides when to display it.
        return builder.build();
    }
}
