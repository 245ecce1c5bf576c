// Stand-in for Minecraft's block entity render dispatcher (net.minecraft.client.renderer.blockentity): renders one frame of a block entity into a recorder.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public final class BlockEntityRenderDispatcher {
    private record Cached(BlockEntityRendererProvider<?> provider, BlockEntityRenderer<?, ?> renderer) {
    }

    // One renderer per type, made again if the type's provider is replaced.
    private static final Map<BlockEntityType<?>, Cached> RENDERERS = new HashMap<>();

    private BlockEntityRenderDispatcher() {
    }

    // Extracts and submits the block entity in block-local coordinates (the pose starts at the
    // block's corner); a type without a renderer yields an empty collector.
    public static <T extends BlockEntity> SubmitNodeCollector render(T blockEntity) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        BlockEntityRenderer<T, BlockEntityRenderState> renderer = rendererFor(blockEntity);
        if (renderer == null) {
            return collector;
        }
        BlockEntityRenderState state = renderer.createRenderState();
        // Partial tick 0, camera at the origin and no crumbling overlay, where the game passes the
        // frame's values.
        renderer.extractRenderState(blockEntity, state, 0f, new Vec3(0, 0, 0), null);
        PoseStack poseStack = new PoseStack();
        renderer.submit(state, poseStack, collector, new CameraRenderState());
        if (!poseStack.isEmpty()) {
            throw new IllegalStateException("Pose stack left unbalanced by the renderer of " + blockEntity.getType());
        }
        return collector;
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> BlockEntityRenderer<T, BlockEntityRenderState> rendererFor(T blockEntity) {
        BlockEntityType<?> type = blockEntity.getType();
        BlockEntityRendererProvider<?> provider = BlockEntityRenderers.getProvider(type);
        if (provider == null) {
            return null;
        }
        Cached cached = RENDERERS.get(type);
        if (cached == null || cached.provider() != provider) {
            cached = new Cached(provider, provider.create(new BlockEntityRendererProvider.Context()));
            RENDERERS.put(type, cached);
        }
        return (BlockEntityRenderer<T, BlockEntityRenderState>) cached.renderer();
    }
}
