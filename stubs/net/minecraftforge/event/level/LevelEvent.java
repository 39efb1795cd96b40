// Stand-in for Forge's level events.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;

/**
 * A plain class here, not a Forge Event.
 */
public class LevelEvent {
    private final LevelAccessor level;

    public LevelEvent(LevelAccessor level) {
        this.level = level;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public static class Unload extends LevelEvent {
        public Unload(LevelAccessor level) {
            super(level);
        }
    }
}
