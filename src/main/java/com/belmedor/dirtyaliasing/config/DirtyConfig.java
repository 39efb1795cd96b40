package com.belmedor.dirtyaliasing.config;

/**
 * Read each frame by the renderer; written by ConfigManager.load and the config screen.
 */
public class DirtyConfig {
    // Режим работы шейдера
    public static DirtyMode mode = DirtyMode.TAA;
    
    // Сила эффекта (для TAA - это сила блюра истории)
    public static double strength = 0.5;
    
    // Масштаб рендеринга
    public static double renderScale = 1.0;
    
    // Режим отладки
    public static boolean debugMode = false;
}
