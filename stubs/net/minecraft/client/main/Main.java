// Stand-in for the game's launcher: runs the mod over FRAME images and writes the last result to OUT.
package net.minecraft.client.main;

import com.belmedor.dirtyaliasing.DirtyAliasing;
import com.belmedor.dirtyaliasing.events.ClientEvents;
import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.level.LevelEvent;

public class Main {
    /**
     * Unlike the game's launcher, the arguments are the output PNG followed by one or more input
     * images, each read at the first image's size.
     */
    public static void main(String[] args) throws IOException {
        BufferedImage frame = ImageIO.read(new File(args[1]));
        int w = frame.getWidth();
        int h = frame.getHeight();
        Minecraft mc = new Minecraft(w, h);
        new DirtyAliasing();
        LevelAccessor level = () -> true;
        mc.f_91073_ = level;
        mc.f_91074_ = new Object();
        RenderTarget target = mc.m_91385_();
        for (int i = 1; i < args.length; i++) {
            if (i > 1) frame = ImageIO.read(new File(args[i]));
            target.bindWrite();
            target.setPixels(frame.getRGB(0, 0, w, h, null, 0, w));
            ClientEvents.onRenderWorld(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_LEVEL));
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, target.getPixels(), 0, w);
        ImageIO.write(out, "png", new File(args[0]));
        ClientEvents.onWorldUnload(new LevelEvent.Unload(level));
    }
}
