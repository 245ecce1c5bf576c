package io.github.lorrilin;

import host.GameHost;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the mod through its Fabric entry points with one player joined. Each test class runs in a
 * JVM of its own (the game's registries are global), so each class gets a fresh game.
 */
public abstract class HostTest {
    /**
     * One game per class, shared by all of its tests, so state that one test leaves behind is seen
     * by the next.
     */
    protected static GameHost host;

    @BeforeAll
    static void startMod() throws Exception {
        host = GameHost.start("fabric");
        host.join("Steve");
    }

    @SuppressWarnings("unchecked")
    protected static <T extends BlockEntity> T onServer(BlockPos pos) {
        // Unchecked: a wrong T fails with ClassCastException where the caller uses the result, not
        // here.
        return (T) host.server.getBlockEntity(pos);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends BlockEntity> T onClient(BlockPos pos) {
        return (T) host.client.getBlockEntity(pos);
    }

    /** The menu index of a hotbar slot, in a menu whose own slots come before the 36 inventory slots. */
    protected static int hotbar(int ownSlots, int hotbarSlot) {
        // The 27 main slots come before the 9 hotbar slots: one own slot and hotbar slot 0 give
        // index 28.
        return ownSlots + 27 + hotbarSlot;
    }
}
