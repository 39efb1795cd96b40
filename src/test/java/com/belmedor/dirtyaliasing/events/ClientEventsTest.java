/*
 * Drives ClientEvents.onRenderWorld on a real GL context. Each helper call uploads a row of greys
 * to the stub game's main target, fires the render event and reads one channel back. Before each
 * test, DirtyRenderHandler.cleanup() is called, strength is set to 0.5, and a level, a player and
 * an unpaused state are set, so the first TAA frame finds no history.
 */
package com.belmedor.dirtyaliasing.events;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belmedor.dirtyaliasing.config.DirtyConfig;
import com.belmedor.dirtyaliasing.config.DirtyMode;
import com.belmedor.dirtyaliasing.render.DirtyRenderHandler;
import com.belmedor.dirtyaliasing.render.ShaderUtils;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderLevelStageEvent.Stage;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.level.LevelEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Real GL under Xvfb: one row of six grey pixels, rendered as the game's level and passed to the mod. */
class ClientEventsTest {
    /**
     * A hard edge between pixels 2 and 3, from 64 to 192.
     */
    private static final int[] EDGE = {64, 64, 64, 192, 192, 192};
    private static Minecraft mc;

    @BeforeAll
    static void openGame() {
        // The window is 6 by 1, the size of every row the tests upload.
        mc = new Minecraft(6, 1);
    }

    @BeforeEach
    void joinWorld() {
        DirtyRenderHandler.cleanup();
        DirtyConfig.strength = 0.5;
        mc.f_91073_ = () -> true;
        mc.f_91074_ = new Object();
        mc.paused = false;
    }

    private static int[] render(Stage stage, int... greys) {
        mc.m_91385_().bindWrite();
        // Multiplying by 0x010101 copies the grey into red, green and blue with opaque alpha; for
        // example 192 becomes 0xFFC0C0C0.
        mc.m_91385_().setPixels(Arrays.stream(greys).map(g -> 0xFF000000 | g * 0x010101).toArray());
        ClientEvents.onRenderWorld(new RenderLevelStageEvent(stage));
        // Keeps only the lowest byte (blue). The input channels are equal, so one channel stands
        // for the grey.
        return Arrays.stream(mc.m_91385_().getPixels()).map(p -> p & 0xFF).toArray();
    }

    private static int[] render(int... greys) {
        return render(Stage.AFTER_LEVEL, greys);
    }

    private static void assertNear(int expected, int actual) {
        // Allows one step of difference for rounding through 8-bit colour.
        assertTrue(Math.abs(expected - actual) <= 1, expected + " ~ " + actual);
    }

    @Test
    void fxaaSoftensAHardEdgeAndKeepsFlatAreas() {
        DirtyConfig.mode = DirtyMode.FXAA;
        int[] out = render(0, 0, 0, 255, 255, 255);
        assertEquals(0, out[0]);
        // The two edge pixels must move toward each other but stay strictly between black and
        // white, in their original order.
        assertTrue(0 < out[2] && out[2] < out[3] && out[3] < 255, Arrays.toString(out));
        assertEquals(255, out[4]);
        assertEquals(255, out[5]);
    }

    @Test
    void taaSeedsTheFirstFrameThenBlendsByStrength() {
        DirtyConfig.mode = DirtyMode.TAA;
        assertNear(100, render(100, 100, 100, 100, 100, 100)[0]);
        // At strength 0.5, history 100 and a new frame of 200 give the halfway value 150.
        assertNear(150, render(200, 200, 200, 200, 200, 200)[0]);
    }

    @Test
    void dirtyUpscaleRaisesContrastAtAnEdge() {
        DirtyConfig.mode = DirtyMode.DIRTY_UPSCALING;
        int[] out = render(EDGE);
        assertNear(64, out[0]);
        // Overshoot: pixel 2 drops below 64 and pixel 3 rises above 192, while the flat pixel 0
        // stays near 64.
        assertTrue(out[2] < 64 && out[3] > 192, Arrays.toString(out));
    }

    @Test
    void frameIsLeftAloneWhenOffOrOutsideAPlayedLevel() {
        DirtyConfig.mode = DirtyMode.OFF;
        // Four cases in turn leave the frame unchanged: OFF mode, the wrong stage, a paused game,
        // and no level.
        assertArrayEquals(EDGE, render(EDGE));
        DirtyConfig.mode = DirtyMode.DIRTY_UPSCALING;
        assertArrayEquals(EDGE, render(Stage.AFTER_SKY, EDGE));
        mc.paused = true;
        assertArrayEquals(EDGE, render(EDGE));
        mc.f_91073_ = null;
        assertArrayEquals(EDGE, render(EDGE));
    }

    @Test
    void onlyAClientUnloadReleasesTheHistory() {
        DirtyConfig.mode = DirtyMode.TAA;
        render(100, 100, 100, 100, 100, 100);
        // The level here answers false, so the history survives and the next frame still blends to
        // 150.
        ClientEvents.onWorldUnload(new LevelEvent.Unload(() -> false));
        assertNear(150, render(200, 200, 200, 200, 200, 200)[0]);
        ClientEvents.onWorldUnload(new LevelEvent.Unload(() -> true));
        // The history is gone after this unload, so 40 seeds the frame as it is, instead of
        // blending with 150 to give 95.
        assertNear(40, render(40, 40, 40, 40, 40, 40)[0]);
    }

    @Test
    void missingShaderGivesNoProgram() {
        // A missing shader file is expected to give program id 0.
        assertEquals(0, ShaderUtils.createProgram("dirty_blit.vsh", "missing.fsh"));
    }
}
