// Stand-in for Minecraft's BooleanOp (net.minecraft.world.phys.shapes); only OR is used.
package net.minecraft.world.phys.shapes;

public enum BooleanOp {
    OR
}
