/*
 * Defines a rack block with a container that faces one of four horizontal directions and sits
 * either centered or pushed toward one edge of its block space. Eight outline shapes, one for each
 * facing and placement, are built once when the class loads. getShape and getCollisionShape pick
 * one of them from the state's FACING and CENTERED values. Using the block without an item opens
 * the block entity's menu on the server, placing a named item copies its name onto the block
 * entity, and swapPosition flips the placement.
 */
package io.github.lorrilin.blocks;

import io.github.lorrilin.entity.custom.VerticalRackBBlockEntity;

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

public class VerticalRackB extends RotatableBlock implements EntityBlock {

    /**
     * Built once at class load and shared by every state. Each shape is a thin back panel plus two
     * tall posts, written out separately for each facing by mirroring coordinates instead of
     * rotating a shape at run time.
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
     * Registered by createBlockStateDefinition, so every state of this block carries it. It is
     * true for the centered placement and false for the offset one.
     */
    public static final BooleanProperty CENTERED = BooleanProperty.create("is_centered");

    public VerticalRackB(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * North, centered: a panel 1/16 thick (z 0.603925 to 0.666425) between two posts 0.125 wide
     * that run from y 0 to 1.2875. Coordinates are fractions of a block, so the outline rises
     * above the block's top face.
     */
    public static VoxelShape makeShape_N_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.1625, 0.05815937500000001, 0.603925, 0.83125, 0.808159375, 0.666425), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.81875, 0.0, 0.55, 0.94375, 1.2875, 0.675), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.05625, 0.0, 0.55, 0.18125, 1.2875, 0.675), BooleanOp.OR);
        return shape;
    }
    /**
     * The north parts with the axes swapped. The north panel's z range becomes this x range
     * unchanged, and its x range 0.1625 to 0.83125 becomes z 1 - 0.83125 = 0.16875 to 1 - 0.1625 =
     * 0.8375.
     */
    public static VoxelShape makeShape_W_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.603925, 0.05815937500000001, 0.16874999999999996, 0.666425, 0.808159375, 0.8375), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.55, 0.0, 0.05625000000000002, 0.675, 1.2875, 0.18125000000000002), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.55, 0.0, 0.81875, 0.675, 1.2875, 0.94375), BooleanOp.OR);
        return shape;
    }
    /**
     * The north shape mirrored through the block's middle: each z becomes 1 - z. For example, the
     * panel's 0.603925 to 0.666425 turns into 0.333575 to 0.396075.
     */
    public static VoxelShape makeShape_S_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.16874999999999996, 0.05815937500000001, 0.33357499999999995, 0.8375, 0.808159375, 0.39607499999999995), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.05625000000000002, 0.0, 0.32499999999999996, 0.18125000000000002, 1.2875, 0.44999999999999996), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.81875, 0.0, 0.32499999999999996, 0.94375, 1.2875, 0.44999999999999996), BooleanOp.OR);
        return shape;
    }

    /**
     * Here x is 1 - z of the north shape, so the panel lies at x 0.333575 to 0.396075 and the
     * posts at 0.325 to 0.45.
     */
    public static VoxelShape makeShape_E_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.33357499999999995, 0.05815937500000001, 0.16249999999999998, 0.39607499999999995, 0.808159375, 0.83125), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.32499999999999996, 0.0, 0.81875, 0.44999999999999996, 1.2875, 0.94375), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.32499999999999996, 0.0, 0.05625000000000002, 0.44999999999999996, 1.2875, 0.18125000000000002), BooleanOp.OR);
        return shape;
    }

    /**
     * Offset north: every z of the centered north shape moves 0.3125 toward the south face. The
     * posts go from 0.55–0.675 to 0.8625–0.9875, leaving a 0.0125 gap to the block edge.
     */
    public static VoxelShape makeShape_N_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.1625, 0.05815937500000001, 0.916425, 0.83125, 0.808159375, 0.978925), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.81875, 0.0, 0.8625, 0.94375, 1.2875, 0.9875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.05625, 0.0, 0.8625, 0.18125, 1.2875, 0.9875), BooleanOp.OR);
        return shape;
    }
    public static VoxelShape makeShape_W_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.916425, 0.05815937500000001, 0.16874999999999996, 0.978925, 0.808159375, 0.8374999999999999), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.8625, 0.0, 0.05624999999999991, 0.9875, 1.2875, 0.1812499999999999), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.8625, 0.0, 0.8187500000000001, 0.9875, 1.2875, 0.9437500000000001), BooleanOp.OR);
        return shape;
    }
    /**
     * z is 1 - z of the north offset shape, which puts the posts at z 0.0125 to 0.1375.
     */
    public static VoxelShape makeShape_S_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.16874999999999996, 0.05815937500000001, 0.021074999999999955, 0.8374999999999999, 0.808159375, 0.08357499999999995), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.05624999999999991, 0.0, 0.012499999999999956, 0.1812499999999999, 1.2875, 0.13749999999999996), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.8187500000000001, 0.0, 0.012499999999999956, 0.9437500000000001, 1.2875, 0.13749999999999996), BooleanOp.OR);
        return shape;
    }
    public static VoxelShape makeShape_E_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.021074999999999955, 0.05815937500000001, 0.1625000000000001, 0.08357499999999995, 0.808159375, 0.83125), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.012499999999999956, 0.0, 0.8187500000000001, 0.13749999999999996, 1.2875, 0.9437500000000001), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.012499999999999956, 0.0, 0.05624999999999991, 0.13749999999999996, 1.2875, 0.1812499999999999), BooleanOp.OR);
        return shape;
    }



    /**
     * Chooses one of the eight prebuilt shapes by facing and CENTERED. A FACING value other than
     * the four horizontal ones matches no case and leaves the empty shape.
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
     * Uses the same selection as getShape, so entities collide with exactly the outline, including
     * the posts that reach above the block.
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
     * Spectators get PASS. On the server the block entity at pos has its menu opened and the
     * result is CONSUME. The client returns SUCCESS, and so does a server that finds no block
     * entity there.
     */
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        if (player.isSpectator()) {
            return InteractionResult.PASS;
        } else {
            if (!world.isClientSide()) {
                // getBlockEntity can give null before an entity exists at pos, and the check below
                // covers that.
                VerticalRackBBlockEntity blockEntity = (VerticalRackBBlockEntity) world.getBlockEntity(pos);
                if (blockEntity != null) {
                    player.openMenu(blockEntity);
                    return InteractionResult.CONSUME;
                }
            }

            return InteractionResult.SUCCESS;
        }
    }

    /**
     * After the rack is removed, lets neighbours react to the container being gone, for example
     * blocks that read its output signal.
     */
    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel world, BlockPos pos, boolean moved) {
        Containers.updateNeighboursAfterDestroy(state, world, pos);
    }

    /**
     * When the placed item carries a custom name, it is copied to the block entity as a component
     * map holding only CUSTOM_NAME. An unnamed item, or a block entity of another type, leaves the
     * entity untouched.
     */
    @Override
    public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity ent, ItemStack stack) {
        if (stack.has(DataComponents.CUSTOM_NAME)) {
            BlockEntity tileentity = world.getBlockEntity(pos);
            if (tileentity instanceof VerticalRackBBlockEntity) {
                Component customName = stack.get(DataComponents.CUSTOM_NAME);
                DataComponentMap.Builder builder = DataComponentMap.builder();
                builder.set(DataComponents.CUSTOM_NAME, customName);
                tileentity.setComponents(builder.build());
            }
        }
    }

    /**
     * Each placed rack gets its own entity. useWithoutItem and setPlacedBy then find it by
     * position.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new VerticalRackBBlockEntity(pos, state);
    }

    /**
     * Toggles between centered and offset. The new state is computed on both sides, but it is
     * written only on the server. UPDATE_ALL notifies neighbours and sends the change to clients.
     */
    public static void swapPosition(Level world, BlockPos pos, BlockState state, Player player) {
        // cycle steps a boolean property to its other value, so true becomes false and false
        // becomes true. It needs the state to hold CENTERED, which every state of this block does.
        BlockState newState = state.cycle(CENTERED);
        if (!world.isClientSide()) {
            world.setBlock(pos, newState, Block.UPDATE_ALL);
        }
    }

    /**
     * Both properties must be here, because getShape and getCollisionShape read FACING and
     * CENTERED on every call.
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING).add(CENTERED);
    }
}
