// Stand-in for the game's render target: a framebuffer with an RGBA8 colour texture, on real GL.
package com.mojang.blaze3d.pipeline;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL30;

public abstract class RenderTarget {
    public int f_83915_;
    public int f_83916_;
    public final float[] clearColour = new float[4];
    private int texture;
    private int framebuffer;

    protected RenderTarget(int width, int height) {
        f_83915_ = width;
        f_83916_ = height;
        texture = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        int bound = GL11.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING);
        framebuffer = GL30.glGenFramebuffers();
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, framebuffer);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, texture, 0);
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, bound);
    }

    public int m_83975_() {
        return texture;
    }

    public void m_83956_() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
    }

    /**
     * Deletes the GL objects but, unlike the game's render target, keeps the old ids and leaves
     * the bindings as they are.
     */
    public void m_83930_() {
        GL11.glDeleteTextures(texture);
        GL30.glDeleteFramebuffers(framebuffer);
    }

    public void m_83931_(float r, float g, float b, float a) {
        clearColour[0] = r;
        clearColour[1] = g;
        clearColour[2] = b;
        clearColour[3] = a;
    }

    /** The host's part: binds the framebuffer for drawing, with its viewport. */
    public void bindWrite() {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, framebuffer);
        GL11.glViewport(0, 0, f_83915_, f_83916_);
    }

    /** Pixels as ARGB ints, row by row. */
    public void setPixels(int[] argb) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, f_83915_, f_83916_, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, argb);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }

    public int[] getPixels() {
        int[] argb = new int[f_83915_ * f_83916_];
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, argb);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        return argb;
    }
}
