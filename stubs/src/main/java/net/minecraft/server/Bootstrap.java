// Stand-in for Minecraft's Bootstrap (net.minecraft.server): fills the game's own registries before any mod runs.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    public static void bootStrap() {
        if (done) return;
        done = Blocks.AIR != null && Items.AIR != null;
    }

    private Bootstrap() {
    }
}
