// Stand-in for Minecraft's game client: a hidden GLFW window with the game's GL 3.2 core context.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.LevelAccessor;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

public class Minecraft {
    /**
     * Fixed at false here, whereas the game sets it from the running OS.
     */
    public static final boolean f_91002_ = false;
    private static Minecraft instance;

    public LevelAccessor f_91073_;
    public Object f_91074_;
    public boolean paused;
    private final ResourceManager resourceManager = new ResourceManager();
    private final RenderTarget mainTarget;

    public Minecraft(int width, int height) {
        GLFW.glfwInit();
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 2);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
        long window = GLFW.glfwCreateWindow(width, height, "Minecraft", 0, 0);
        if (window == 0) throw new IllegalStateException("No OpenGL 3.2 window");
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        mainTarget = new TextureTarget(width, height, true, f_91002_);
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public RenderTarget m_91385_() {
        return mainTarget;
    }

    /**
     * Returns a plain field that tests set directly, whereas the game updates its pause flag each
     * tick.
     */
    public boolean m_91104_() {
        return paused;
    }
}
