/*
 * Compiles and links a GL program from two sources under shaders/program in the dirtyaliasing
 * namespace. createProgram compiles each stage through createShader, which loads the text via
 * readFile, and then links them. Any failure prints the GL info log to stderr and yields 0 in
 * place of a program id.
 */
package com.belmedor.dirtyaliasing.render;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class ShaderUtils {
    public static int createProgram(String vertName, String fragName) {
        int vertId = createShader(vertName, GL20.GL_VERTEX_SHADER);
        int fragId = createShader(fragName, GL20.GL_FRAGMENT_SHADER);

        if (vertId == 0 || fragId == 0) {
            // Deleting 0 is ignored, so only the shader that did compile is freed.
            GL20.glDeleteShader(vertId);
            GL20.glDeleteShader(fragId);
            return 0;
        }

        int programId = GL20.glCreateProgram();
        GL20.glAttachShader(programId, vertId);
        GL20.glAttachShader(programId, fragId);
        // Must come before linking, since attribute bindings take effect only at link time;
        // location 0 is the one the quad's vertex pointer feeds.
        GL20.glBindAttribLocation(programId, 0, "Position");
        GL20.glLinkProgram(programId);

        // Attached shaders are only flagged for deletion and live until the program is deleted, so
        // the linked program keeps working.
        GL20.glDeleteShader(vertId);
        GL20.glDeleteShader(fragId);

        if (GL20.glGetProgrami(programId, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
            System.err.println(GL20.glGetProgramInfoLog(programId, 1024));
            GL20.glDeleteProgram(programId);
            return 0;
        }
        return programId;
    }

    private static int createShader(String filename, int shaderType) {
        int shaderId = GL20.glCreateShader(shaderType);
        // readFile yields an empty source, after printing the exception, when the resource cannot
        // be loaded.
        String source = readFile(new ResourceLocation("dirtyaliasing", "shaders/program/" + filename));
        
        GL20.glShaderSource(shaderId, source);
        GL20.glCompileShader(shaderId);

        if (GL20.glGetShaderi(shaderId, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
            System.err.println("Error compiling " + filename + ": " + GL20.glGetShaderInfoLog(shaderId, 1024));
            GL20.glDeleteShader(shaderId);
            return 0;
        }
        return shaderId;
    }

    private static String readFile(ResourceLocation location) {
        try (InputStream in = Minecraft.m_91087_().m_91098_().m_213713_(location).get().m_215507_()) {
            // Lines are rejoined with \n, so a trailing newline is dropped; the reader uses the
            // platform default charset.
            return new BufferedReader(new InputStreamReader(in)).lines().collect(Collectors.joining("\n"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
