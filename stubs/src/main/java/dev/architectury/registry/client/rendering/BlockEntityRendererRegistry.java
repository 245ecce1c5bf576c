// Stand-in for Architectury's block entity renderer registration (dev.architectury.registry.client.rendering): stores into BlockEntityRenderers.
package dev.architectury.registry.client.rendering;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRendererRegistry {
    private BlockEntityRendererRegistry() {
    }

    public static <T extends BlockEntity> void register(BlockEntityType<T> type,
                                                        BlockEntityRendererProvider<? super T> provider) {
        // Stores at once; Architectury on NeoForge waits for the renderer registration event.
        BlockEntityRenderers.register(type, provider);
    }
}
