// Stand-in for Minecraft's extracted block model state (net.minecraft.client.renderer.block): holds a block state, submits it as a block model.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelRenderState {
    // null while empty, so construction needs no game state.
    private BlockState blockState;

    public BlockModelRenderState() {
    }

    void update(BlockState blockState) {
        this.blockState = blockState == null || blockState.isAir() ? null : blockState;
    }

    public boolean isEmpty() {
        return blockState == null;
    }

    // The last int has no meaning the callers rely on.
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int extra) {
        if (!isEmpty()) {
            collector.submitBlockModel(poseStack, blockState, light, overlay);
        }
    }
}
