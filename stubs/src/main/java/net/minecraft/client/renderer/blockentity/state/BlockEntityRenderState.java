// Stand-in for Minecraft's extracted block entity state (net.minecraft.client.renderer.blockentity.state).
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityRenderState {
    public BlockPos blockPos;
    public BlockState blockState;
    public int lightCoords;

    public BlockEntityRenderState() {
    }
}
