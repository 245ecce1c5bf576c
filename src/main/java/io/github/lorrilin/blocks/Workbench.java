package io.github.lorrilin.blocks;

import io.github.lorrilin.entity.custom.WorkbenchBlockEntity;
import io.github.lorrilin.menu.WorkbenchMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Two blocks wide: the placed block is the first half, and the second half (SECOND true) sits
 * clockwise of FACING, where WorkbenchBlockRenderer expects it. Both halves open the menu.
 */
public class Workbench extends RotatableBlock implements EntityBlock {

    /**
     * True only on the half set by setPlacedBy; affectNeighborsAfterRemoval reads it to find the
     * other half.
     */
    public static final BooleanProperty SECOND = BooleanProperty.create("second");

    public Workbench(BlockBehaviour.Properties properties) {
        super(properties);
        // A boolean property defaults to true, so the placed block is made the first half here.
        this.registerDefaultState(this.getStateDefinition().any()
                .setValue(FACING, Direction.NORTH)
                .setValue(SECOND, false));
    }

    /**
     * Returns null, so nothing is placed, when the cell for the second half is taken.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        BlockState state = super.getStateForPlacement(ctx);
        // Example: facing NORTH, clockwise is EAST, so the second half goes one block east of the
        // placed one.
        BlockPos secondPos = ctx.getClickedPos().relative(state.getValue(FACING).getClockWise());
        // Only that cell's state is checked: air and other replaceable blocks let placement go
        // ahead.
        return ctx.getLevel().getBlockState(secondPos).canBeReplaced() ? state : null;
    }

    @Override
    public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity ent, ItemStack stack) {
        // Runs after the first half is placed; the copy keeps its FACING, and setBlock gives it a
        // block entity of its own.
        world.setBlock(pos.relative(state.getValue(FACING).getClockWise()), state.setValue(SECOND, true), Block.UPDATE_ALL);
    }

    /**
     * Breaking either half removes the other; that removal finds this half already gone, so it
     * stops there.
     */
    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel world, BlockPos pos, boolean movedByPiston) {
        Direction facing = state.getValue(FACING);
        // Both halves share FACING, so the first looks clockwise for the second and the second
        // counter-clockwise for the first.
        BlockPos otherPos = pos.relative(state.getValue(SECOND) ? facing.getCounterClockWise() : facing.getClockWise());
        // The instanceof check also leaves alone any other block standing in that cell.
        if (world.getBlockState(otherPos).getBlock() instanceof Workbench) {
            // removeBlock spawns no drops, so only the half that was broken yields its loot.
            world.removeBlock(otherPos, false);
        }
    }

    /**
     * The menu is opened only on the server, bound to the clicked half so it shows the items on
     * that half's block entity; the client returns SUCCESS so the hand swings.
     */
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        if (!world.isClientSide()) {
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new WorkbenchMenu(id, inv, ContainerLevelAccess.create(world, pos)),
                    Component.translatable("container.fetzisdisplays.workbench_menu")));
            return InteractionResult.CONSUME;
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WorkbenchBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // No super call, so FACING is listed again beside SECOND.
        builder.add(FACING).add(SECOND);
    }
}
