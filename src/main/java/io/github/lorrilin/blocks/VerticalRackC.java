/*
 * Defines a shorter rack block with a container whose outline fits within one block. It faces one
 * of four horizontal directions and sits either centered or pushed toward one edge. Eight shapes
 * are built once at class load, and getShape and getCollisionShape pick one by FACING and
 * CENTERED. Using the block without an item opens the block entity's menu on the server, placing a
 * named item copies the name to the block entity, and swapPosition toggles the placement.
 */
package io.github.lorrilin.blocks;

import io.github.lorrilin.entity.custom.VerticalRackCBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VerticalRackC extends RotatableBlock implements EntityBlock {
    /**
     * Shared by every state and computed once. Each shape is two posts plus a thin panel, mirrored
     * by hand for each facing.
     */
    private static final VoxelShape SHAPE_N_CENTER = makeShape_N_center();
    private static final VoxelShape SHAPE_E_CENTER = makeShape_E_center();
    private static final VoxelShape SHAPE_S_CENTER = makeShape_S_center();
    private static final VoxelShape SHAPE_W_CENTER = makeShape_W_center();
    private static final VoxelShape SHAPE_N_OFFSET = makeShape_N_offset();
    private static final VoxelShape SHAPE_E_OFFSET = makeShape_E_offset();
    private static final VoxelShape SHAPE_S_OFFSET = makeShape_S_offset();
    private static final VoxelShape SHAPE_W_OFFSET = makeShape_W_offset();
    /**
     * Added to the state definition below, so every state of this block carries it. It is true for
     * centered and false for offset.
     */
    public static final BooleanProperty CENTERED = BooleanProperty.create("is_centered");

    public VerticalRackC(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * North, centered: posts 0.125 wide and 0.1875 deep (z 0.55 to 0.7375) rising to y 0.9125,
     * with a 1/16 panel at z 0.66875 to 0.73125, flush with the posts' rear.
     */
    public static VoxelShape makeShape_N_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.06875, 0.03749999999999998, 0.66875, 0.925, 0.85, 0.73125), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.81875, 0.0, 0.55, 0.94375, 0.9125, 0.7375), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.05625, 0.0, 0.55, 0.18125, 0.9125, 0.7375), BooleanOp.OR);
        return shape;
    }
    /**
     * Here x is 1 - z of the north shape, so the posts span x 0.2625 to 0.45 and the panel 0.26875
     * to 0.33125.
     */
    public static VoxelShape makeShape_E_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.26875000000000004, 0.03749999999999998, 0.06874999999999998, 0.33125000000000004, 0.85, 0.925), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.26249999999999996, 0.0, 0.81875, 0.44999999999999996, 0.9125, 0.94375), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.26249999999999996, 0.0, 0.05625000000000002, 0.44999999999999996, 0.9125, 0.18125000000000002), BooleanOp.OR);
        return shape;
    }
    /**
     * Each z is 1 - z of the north shape and each x is 1 - x. The panel's x range 0.06875 to 0.925
     * becomes 0.075 to 0.93125.
     */
    public static VoxelShape makeShape_S_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.07499999999999996, 0.03749999999999998, 0.26875000000000004, 0.93125, 0.85, 0.33125000000000004), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.05625000000000002, 0.0, 0.26249999999999996, 0.18125000000000002, 0.9125, 0.44999999999999996), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.81875, 0.0, 0.26249999999999996, 0.94375, 0.9125, 0.44999999999999996), BooleanOp.OR);
        return shape;
    }
    public static VoxelShape makeShape_W_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.66875, 0.03749999999999998, 0.07499999999999996, 0.73125, 0.85, 0.93125), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.55, 0.0, 0.05625000000000002, 0.7375, 0.9125, 0.18125000000000002), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.55, 0.0, 0.81875, 0.7375, 0.9125, 0.94375), BooleanOp.OR);
        return shape;
    }

    /**
     * Offset north: the centered north shape shifted 0.25 toward the south face, putting the posts
     * at z 0.8 to 0.9875. The boxes are listed in another order than the centered shape, which
     * does not matter because OR is a union.
     */
    public static VoxelShape makeShape_N_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.81875, 0.0, 0.8, 0.94375, 0.9125, 0.9875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.05625, 0.0, 0.8, 0.18125, 0.9125, 0.9875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.06875, 0.03749999999999998, 0.91875, 0.925, 0.85, 0.98125), BooleanOp.OR);
        return shape;
    }
    /**
     * Here x is 1 - z of the north offset shape. The panel lands at x 1 - 0.98125 = 0.01875 to 1 -
     * 0.91875 = 0.08125.
     */
    public static VoxelShape makeShape_E_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.012499999999999956, 0.0, 0.81875, 0.19999999999999996, 0.9125, 0.94375), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.012499999999999956, 0.0, 0.05625000000000002, 0.19999999999999996, 0.9125, 0.18125000000000002), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.018750000000000044, 0.03749999999999998, 0.06874999999999998, 0.08125000000000004, 0.85, 0.925), BooleanOp.OR);
        return shape;
    }
    public static VoxelShape makeShape_S_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.05625000000000002, 0.0, 0.012499999999999956, 0.18125000000000002, 0.9125, 0.19999999999999996), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.81875, 0.0, 0.012499999999999956, 0.94375, 0.9125, 0.19999999999999996), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.07499999999999996, 0.03749999999999998, 0.018750000000000044, 0.93125, 0.85, 0.08125000000000004), BooleanOp.OR);
        return shape;
    }
    public static VoxelShape makeShape_W_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.8, 0.0, 0.05625000000000002, 0.9875, 0.9125, 0.18125000000000002), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.8, 0.0, 0.81875, 0.9875, 0.9125, 0.94375), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.91875, 0.03749999999999998, 0.07499999999999996, 0.98125, 0.85, 0.93125), BooleanOp.OR);
        return shape;
    }

    /**
     * Returns one of the eight cached shapes. A non-horizontal FACING matches no case and gives
     * the empty shape.
     */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction direction = state.getValue(FACING);
        VoxelShape returnShape = Shapes.empty();
        switch (direction) {
            case NORTH -> returnShape = state.getValue(CENTERED) ? SHAPE_N_CENTER : SHAPE_N_OFFSET;
            case EAST -> returnShape = state.getValue(CENTERED) ? SHAPE_E_CENTER : SHAPE_E_OFFSET;
            case SOUTH -> returnShape = state.getValue(CENTERED) ? SHAPE_S_CENTER : SHAPE_S_OFFSET;
            case WEST -> returnShape = state.getValue(CENTERED) ? SHAPE_W_CENTER : SHAPE_W_OFFSET;
        }
        return returnShape;
    }
    /**
     * Uses the same choice as getShape, so collision follows the visible outline in both
     * placements.
     */
    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction direction = state.getValue(FACING);
        VoxelShape returnShape = Shapes.empty();
        switch (direction) {
            case NORTH -> returnShape = state.getValue(CENTERED) ? SHAPE_N_CENTER : SHAPE_N_OFFSET;
            case EAST -> returnShape = state.getValue(CENTERED) ? SHAPE_E_CENTER : SHAPE_E_OFFSET;
            case SOUTH -> returnShape = state.getValue(CENTERED) ? SHAPE_S_CENTER : SHAPE_S_OFFSET;
            case WEST -> returnShape = state.getValue(CENTERED) ? SHAPE_W_CENTER : SHAPE_W_OFFSET;
        }
        return returnShape;
    }

    /**
     * Spectators get PASS. On the server the rack's entity opens its menu and the result is
     * CONSUME. Otherwise, on the client or when no entity exists at pos, the result is SUCCESS.
     */
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        if (player.isSpectator()) {
            return InteractionResult.PASS;
        } else {
            if (!world.isClientSide()) {
                // getBlockEntity can give null when nothing exists at pos yet, and the check below
                // covers that.
                VerticalRackCBlockEntity blockEntity = (VerticalRackCBlockEntity) world.getBlockEntity(pos);
                if (blockEntity != null) {
                    player.openMenu(blockEntity);
                    return InteractionResult.CONSUME;
                }
            }

            return InteractionResult.SUCCESS;
        }
    }

    /**
     * Runs after removal so neighbours react to the container being gone, for example blocks
     * reading its output signal.
     */
    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel world, BlockPos pos, boolean moved) {
        Containers.updateNeighboursAfterDestroy(state, world, pos);
    }

    /**
     * Copies a custom item name onto the block entity as a component map holding only CUSTOM_NAME.
     * No name, or an entity of another type, means nothing is set.
     */
    @Override
    public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity ent, ItemStack stack) {
        if (stack.has(DataComponents.CUSTOM_NAME)) {
            BlockEntity tileentity = world.getBlockEntity(pos);
            if (tileentity instanceof VerticalRackCBlockEntity) {
                Component customName = stack.get(DataComponents.CUSTOM_NAME);
                DataComponentMap.Builder builder = DataComponentMap.builder();
                builder.set(DataComponents.CUSTOM_NAME, customName);
                tileentity.setComponents(builder.build());
            }
        }
    }

    /**
     * Each rack placed gets a fresh entity. The menu and naming code above look it up at the same
     * position.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new VerticalRackCBlockEntity(pos, state);
    }

    /**
     * Flips the centered property. The world is changed on the server only, with UPDATE_ALL so
     * neighbours and clients see it.
     */
    public static void swapPosition(Level world, BlockPos pos, BlockState state, Player player) {
        // For a boolean property, cycle returns the state with the opposite value. The property
        // must be present, which createBlockStateDefinition ensures.
        BlockState newState = state.cycle(CENTERED);
        if (!world.isClientSide()) {
            world.setBlock(pos, newState, Block.UPDATE_ALL);
        }
    }

    /**
     * FACING and CENTERED are both needed here, since every shape lookup reads them.
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING).add(CENTERED);
    }
}
