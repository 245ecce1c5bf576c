// Stand-in for Minecraft's block model resolver (net.minecraft.client.renderer.block): fills a block model state.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
    public BlockModelResolver() {
    }

    // Overwrites the state; air leaves it empty.
    public void update(BlockModelRenderState state, BlockState blockState, BlockDisplayContext displayContext) {
        state.update(blockState);
    }
}
