package io.github.lorrilin.blocks;

import io.github.lorrilin.entity.custom.VerticalWallHolderBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Wall mount holding one item upright; with PLAQUE the item's name is drawn on the panel.
 */
public class VerticalWallHolder extends SingleItemDisplayBlock {

    public static final BooleanProperty PLAQUE = BooleanProperty.create("plaque");

    /**
     * Worked box: 8 pixels wide from 4 to 12, the full 16 high, 3 deep against the north edge.
     */
    public VerticalWallHolder(BlockBehaviour.Properties properties) {
        // A narrow, tall panel on the FACING edge, where VerticalWallHolderRenderer hangs the item.
        super(properties, new double[] {4, 0, 0, 12, 16, 3});
        // A boolean property defaults to true, so the plaque is switched off here.
        this.registerDefaultState(this.getStateDefinition().any()
                .setValue(FACING, Direction.NORTH)
                .setValue(PLAQUE, false));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The block entity holds the one item the renderer draws.
        return new VerticalWallHolderBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // No super call, so FACING is listed again beside PLAQUE; getShape and placement both read
        // it.
        builder.add(FACING).add(PLAQUE);
    }
}
