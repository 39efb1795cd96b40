// Stand-in for the game's resource manager: resources are the classpath files assets/<namespace>/<path>.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Optional<Resource> m_213713_(ResourceLocation location) {
        String name = "assets/" + location.namespace() + "/" + location.path();
        // Looks only on the classpath and ignores the game's resource packs.
        return Optional.ofNullable(getClass().getClassLoader().getResource(name)).map(Resource::new);
    }

    public record Resource(URL url) {
        public InputStream m_215507_() throws IOException {
            return url.openStream();
        }
    }
}
