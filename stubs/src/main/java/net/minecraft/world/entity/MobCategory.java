// Stand-in for Minecraft's MobCategory (net.minecraft.world.entity).
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}
