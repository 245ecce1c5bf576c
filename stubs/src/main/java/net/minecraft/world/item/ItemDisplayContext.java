// Stand-in for Minecraft's ItemDisplayContext (net.minecraft.world.item).
package net.minecraft.world.item;

public enum ItemDisplayContext {
    /**
     * Only four of Minecraft's display contexts exist here.
     */
    NONE, FIXED, GUI, GROUND
}
