package com.belmedor.dirtyaliasing.render;

import com.belmedor.dirtyaliasing.config.DirtyConfig;
import com.belmedor.dirtyaliasing.config.DirtyMode;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.FloatBuffer;

import net.minecraft.client.Minecraft;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * All GL state here is static and created lazily by update(); cleanup() releases it and resets the
 * ids so update rebuilds it.
 */
public class DirtyRenderHandler {
    // Ленивая инициализация ID шейдеров (чтобы не грузить при старте)
    private static int programId = 0;
    
    // Буфер истории с предыдущим кадром (для TAA)
    private static RenderTarget historyBuffer;

    // A copy of the current frame: the shader reads it, never the texture it draws into.
    private static RenderTarget frameCopy;
    
    private static DirtyMode lastMode = DirtyMode.OFF;
    private static int screenWidth, screenHeight;
    
    // VAO/VBO для фулскрин-квадрата (рисуем 2 треугольника)
    private static int quadVao = 0;
    private static int quadVbo = 0;
    
    // Флаг первого кадра после создания буфера истории
    private static boolean firstFrame = true;

    /**
     * Order matters: the history is seeded before the draw, and refreshed after it so the next
     * frame's HistorySampler holds this frame.
     */
    public static void update(RenderTarget mainTarget) {
        // Если выключено - освобождаем ресурсы и выходим
        if (DirtyConfig.mode == DirtyMode.OFF) {
            cleanup();
            return;
        }

        // Если размер экрана изменился, пересоздаём буфер истории в размер основного
        if (historyBuffer == null || screenWidth != mainTarget.f_83915_ || screenHeight != mainTarget.f_83916_) {
            // A size change recreates the history buffer at the main target's size, so the
            // full-size copies below always fit, and forces a reseed.
            resize(mainTarget.f_83915_, mainTarget.f_83916_);
            firstFrame = true;
        }

        // A mode change swaps the fragment shader but keeps the history. A failed build leaves
        // programId at 0 and is retried next frame.
        if (programId == 0 || lastMode != DirtyConfig.mode) {
            reloadShaders();
        }
        
        // Настройка геометрии, если не создана
        if (quadVao == 0) setupQuad();

        // КОПИРУЕМ ИСТОРИЮ (TAA Core)
        // Если это самый первый кадр (попал в мир), копируем текущую картинку в историю.
        if (firstFrame) {
            // Seeding keeps the first TAA frame from blending with the history buffer's cleared
            // opaque black.
            copyTexture(mainTarget.m_83975_(), historyBuffer.m_83975_(), mainTarget.f_83915_, mainTarget.f_83916_);
            firstFrame = false;
        }

        copyTexture(mainTarget.m_83975_(), frameCopy.m_83975_(), mainTarget.f_83915_, mainTarget.f_83916_);

        // РИСУЕМ ЭФФЕКТ НАПРЯМУЮ В main
        renderEffect(mainTarget);
        
        // ОБНОВЛЯЕМ ИСТОРИЮ
        // Копируем текущий кадр (который лежит в MainTexture) в буфер истории
        bindTexture(historyBuffer.m_83975_());
        GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, mainTarget.f_83915_, mainTarget.f_83916_);
        bindTexture(0);
    }

    private static void renderEffect(RenderTarget mainTarget) {
        // Depth test, depth writes and culling are off so the full-screen quad is never rejected;
        // they are restored at the end.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        GL20.glUseProgram(programId);

        // Привязываем текущий кадр
        GL20.glUniform1i(GL20.glGetUniformLocation(programId, "DiffuseSampler"), 0);
        // Sampler uniforms take texture unit indices: DiffuseSampler reads unit 0, HistorySampler
        // unit 1.
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        bindTexture(frameCopy.m_83975_());

        // Если TAA - привязываем историю
        if (DirtyConfig.mode == DirtyMode.TAA) {
            GL20.glUniform1i(GL20.glGetUniformLocation(programId, "HistorySampler"), 1);
            GL13.glActiveTexture(GL13.GL_TEXTURE1);
            bindTexture(historyBuffer.m_83975_());
        }

        GL20.glUniform2f(GL20.glGetUniformLocation(programId, "InSize"), mainTarget.f_83915_, mainTarget.f_83916_);
        GL20.glUniform1f(GL20.glGetUniformLocation(programId, "Strength"), (float) DirtyConfig.strength);
        
        // ВАЖНО: Нам не нужно переключать mainTarget, мы пишем сразу в него

        GL30.glBindVertexArray(quadVao);
        GL11.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
        GL30.glBindVertexArray(0);

        GL20.glUseProgram(0);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);

        // Возвращаем состояние
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }

    private static void copyTexture(int srcId, int dstId, int w, int h) {
        // Копируем данные прямо из буфера кадра главного экрана в целевую текстуру
        Minecraft.m_91087_().m_91385_().m_83956_(); // Биндим на чтение
        bindTexture(dstId);
        GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, w, h);
        bindTexture(0);
    }

    private static void bindTexture(int id) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    private static void setupQuad() {
        // Clip-space corners in GL_TRIANGLE_STRIP order, giving two triangles over the whole
        // screen; 3 floats each for attribute 0.
        float[] vertices = {
            -1.0f, -1.0f, 0.0f,
             1.0f, -1.0f, 0.0f,
            -1.0f,  1.0f, 0.0f,
             1.0f,  1.0f, 0.0f
        };
        FloatBuffer buffer = BufferUtils.createFloatBuffer(vertices.length);
        // flip() sets position 0 and limit 12 so glBufferData uploads exactly the written floats.
        buffer.put(vertices).flip();

        quadVao = GL30.glGenVertexArrays();
        quadVbo = GL15.glGenBuffers();

        GL30.glBindVertexArray(quadVao);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, quadVbo);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, buffer, GL15.GL_STATIC_DRAW);

        GL20.glEnableVertexAttribArray(0);
        GL20.glVertexAttribPointer(0, 3, GL11.GL_FLOAT, false, 0, 0L);

        GL30.glBindVertexArray(0);
    }

    private static void reloadShaders() {
        if (programId != 0) GL20.glDeleteProgram(programId);
        
        String frag = switch (DirtyConfig.mode) {
            case FXAA -> "dirty_fxaa.fsh";
            case TAA -> "dirty_taa.fsh";
            case DIRTY_UPSCALING -> "dirty_upscale.fsh";
            default -> "dirty_fxaa.fsh";
        };
        
        programId = ShaderUtils.createProgram("dirty_blit.vsh", frag);
        lastMode = DirtyConfig.mode;
    }

    private static void resize(int w, int h) {
        screenWidth = w;
        screenHeight = h;
        if (historyBuffer != null) {
            historyBuffer.m_83930_();
            frameCopy.m_83930_();
        }
        frameCopy = new TextureTarget(w, h, false, Minecraft.f_91002_);
        // true - включает depth buffer
        historyBuffer = new TextureTarget(w, h, true, Minecraft.f_91002_);
        historyBuffer.m_83931_(0.0f, 0.0f, 0.0f, 1.0f);
    }

    public static void cleanup() {
        if (programId != 0) GL20.glDeleteProgram(programId);
        if (historyBuffer != null) historyBuffer.m_83930_();
        if (frameCopy != null) frameCopy.m_83930_();
        if (quadVao != 0) GL30.glDeleteVertexArrays(quadVao);
        if (quadVbo != 0) GL15.glDeleteBuffers(quadVbo);
        programId = 0;
        historyBuffer = null;
        frameCopy = null;
        quadVao = 0;
        quadVbo = 0;
    }
}
