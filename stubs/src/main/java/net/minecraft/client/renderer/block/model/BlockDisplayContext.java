// Stand-in for Minecraft's block display context (net.minecraft.client.renderer.block.model): an opaque token, needs no client.
package net.minecraft.client.renderer.block.model;

public final class BlockDisplayContext {
    private BlockDisplayContext() {
    }

    public static BlockDisplayContext create() {
        return new BlockDisplayContext();
    }
}
