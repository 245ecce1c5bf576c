package io.github.lorrilin.blocks;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Base of every block that turns to face the player placing it. FACING points out of the block's
 * front.
 */
public class RotatableBlock extends Block {

    /**
     * One property instance for every subclass, so a state of one block can be read through
     * another's FACING (the horse armor renderer reads KatanaStand.FACING).
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public RotatableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Example: a player looking south gives FACING NORTH, so the front faces back toward the
     * player.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The player looks at the block's back, so the front is the opposite way.
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Subclasses that add a property override this without calling super, so each must list
        // FACING itself.
        builder.add(FACING);
    }
}
