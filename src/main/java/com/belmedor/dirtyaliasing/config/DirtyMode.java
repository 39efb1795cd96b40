/*
 * Lists the effect modes, each with a fixed label from getDisplayName; the config file stores the
 * constant name, not this label.
 */
package com.belmedor.dirtyaliasing.config;

public enum DirtyMode {
    OFF("Выключено"),
    FXAA("FXAA (Быстрое)"),
    TAA("TAA (Качественное)"),
    DIRTY_UPSCALING("Dirty Upscale (FPS Boost)");

    private final String displayName;

    DirtyMode(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
