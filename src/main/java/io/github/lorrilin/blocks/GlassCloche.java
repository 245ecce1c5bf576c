package io.github.lorrilin.blocks;

import io.github.lorrilin.entity.custom.GlassClocheBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Glass dome over one item. With ANIMATED the renderer spins and bobs the item.
 */
public class GlassCloche extends SingleItemDisplayBlock {

    /**
     * Has to be added in createBlockStateDefinition as well; setValue in the constructor fails for
     * a property the block does not have.
     */
    public static final BooleanProperty ANIMATED = BooleanProperty.create("animated");

    public GlassCloche(BlockBehaviour.Properties properties) {
        // The dome: 12 pixels wide, 14 high.
        super(properties, new double[] {2, 0, 2, 14, 14, 14});
        // A boolean property defaults to true, so a new cloche is set still here.
        this.registerDefaultState(this.getStateDefinition().any()
                .setValue(FACING, Direction.NORTH)
                .setValue(ANIMATED, false));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GlassClocheBlockEntity(pos, state);
    }

    /**
     * Toggles ANIMATED, as the racks' swapPosition toggles CENTERED: set only on the server with
     * UPDATE_ALL, so clients get it through the block update. The player argument is unused.
     */
    public static void swapCloche(Level world, BlockPos pos, BlockState state, Player player) {
        if (!world.isClientSide()) {
            // cycle flips the boolean, so two toggles bring the cloche back to its first setting.
            world.setBlock(pos, state.cycle(ANIMATED), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // This replaces RotatableBlock's definition without calling it, so FACING is listed again
        // here; getShape and placement both read it.
        builder.add(FACING).add(ANIMATED);
    }
}
