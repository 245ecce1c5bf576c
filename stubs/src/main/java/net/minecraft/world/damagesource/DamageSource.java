// Stand-in for Minecraft's DamageSource (net.minecraft.world.damagesource).
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
