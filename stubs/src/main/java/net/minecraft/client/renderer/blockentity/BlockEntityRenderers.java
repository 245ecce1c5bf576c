// Stand-in for Minecraft's block entity renderer registry (net.minecraft.client.renderer.blockentity): type to provider.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    private BlockEntityRenderers() {
    }

    // A later registration for the same type replaces the earlier one.
    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type,
                                                        BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    // The provider registered for the type, or null.
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRendererProvider<? super T> getProvider(BlockEntityType<T> type) {
        return (BlockEntityRendererProvider<? super T>) PROVIDERS.get(type);
    }
}
