// Stand-in for Architectury's Platform (dev.architectury.platform): which loader runs, on which side, and the config folder.
package dev.architectury.platform;

import java.nio.file.Path;

import dev.architectury.utils.Env;
import net.neoforged.api.distmarker.Dist;

public final class Platform {
    /**
     * Until init runs, isFabric is false and the side is client; Architectury asks the running
     * loader.
     */
    private static String loader = "";
    private static Dist dist = Dist.CLIENT;
    private static Path configFolder = Path.of("config");

    /** Called by the host that plays the loader, before it starts the mod. */
    public static void init(String loaderName, Dist side, Path configDir) {
        loader = loaderName;
        dist = side;
        configFolder = configDir;
    }

    public static Env getEnvironment() { return dist.isClient() ? Env.CLIENT : Env.SERVER; }
    public static boolean isFabric() { return loader.equals("fabric"); }
    public static Path getConfigFolder() { return configFolder; }

    private Platform() {
    }
}
