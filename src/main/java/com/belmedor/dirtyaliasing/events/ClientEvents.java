/*
 * Forge client-bus hooks that drive the post-processing handler. Once per world render, at the
 * after-level stage, the main render target is handed to DirtyRenderHandler.update. On level
 * unload, the handler's GPU resources are released.
 */
package com.belmedor.dirtyaliasing.events;

import com.belmedor.dirtyaliasing.render.DirtyRenderHandler;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dirtyaliasing", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEvents {

    @SubscribeEvent
    public static void onRenderWorld(RenderLevelStageEvent event) {
        // Вмешиваемся в рендеринг только сразу после отрисовки мира
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            Minecraft mc = Minecraft.m_91087_();
            // No update runs while either client field is null or m_91104_ returns true.
            if (mc.f_91073_ == null || mc.f_91074_ == null || mc.m_91104_()) return;

            // Запускаем наш обработчик шейдеров
            DirtyRenderHandler.update(mc.m_91385_());
        }
    }
    
    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload event) {
        // update rebuilds the freed resources lazily on the next frame it runs.
        if (event.getLevel().m_5776_()) {
            // Очищаем память при выходе из мира
            DirtyRenderHandler.cleanup();
        }
    }
}
