/*
 * A rack block that turns to face one of four directions and can sit centred in its cell or pushed
 * toward one edge. Its block state holds FACING and CENTERED. Both the outline and the collision
 * shape are picked from eight shapes built once, with one per direction and position. On the
 * server, a right-click opens the menu of the rack's block entity. Placing a named item copies the
 * name onto that entity. swapPosition flips CENTERED, so a rack can be moved between the centred
 * and edge shapes at any time.
 */
package io.github.lorrilin.blocks;

import io.github.lorrilin.entity.custom.VerticalRackABlockEntity;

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

public class VerticalRackA extends RotatableBlock implements EntityBlock {

    /**
     * These eight shapes are built when the class loads and are shared by every state. Each one is
     * a union of boxes, with coordinates given as fractions of a block from 0 to 1.
     */
    private static VoxelShape SHAPE_N_CENTER = makeShape_N_center();
    private static VoxelShape SHAPE_E_CENTER = makeShape_E_center();
    private static VoxelShape SHAPE_S_CENTER = makeShape_S_center();
    private static VoxelShape SHAPE_W_CENTER = makeShape_W_center();
    private static VoxelShape SHAPE_N_OFFSET = makeShape_N_offset();
    private static VoxelShape SHAPE_E_OFFSET = makeShape_E_offset();
    private static VoxelShape SHAPE_S_OFFSET = makeShape_S_offset();
    private static VoxelShape SHAPE_W_OFFSET = makeShape_W_offset();



    /**
     * Its serialized name is "is_centered". True selects the *_CENTER shapes and false selects the
     * *_OFFSET shapes.
     */
    public static final BooleanProperty CENTERED = BooleanProperty.create("is_centered");

    public VerticalRackA(BlockBehaviour.Properties properties) {
        super(properties);
        // FACING and CENTERED must both be added in createBlockStateDefinition, or these setValue
        // calls would throw. A new rack faces north and is centred.
        this.registerDefaultState(this.getStateDefinition().any()
                .setValue(FACING, Direction.NORTH)
                .setValue(CENTERED, true)
        );


    }

    /**
     * The north shape is the model the other three are rotated from. It is made of a plate plus
     * two posts.
     */
    public static VoxelShape makeShape_N_center(){

        VoxelShape shape_N_center = Shapes.empty();

        // The plate spans x 0.06875–0.925 and z 0.66875–0.73125, and reaches a height of 0.6625.
        shape_N_center = Shapes.join(shape_N_center, Shapes.box(0.06875,0.03749999999999998,0.66875,0.925,0.6625,0.73125), BooleanOp.OR);
        // The two posts sit near x 0.06 and x 0.94. They are 0.9125 tall and span z 0.55–0.7375.
        shape_N_center = Shapes.join(shape_N_center, Shapes.box(0.81875,0.0,0.55,0.94375,0.9125,0.7375), BooleanOp.OR);
        shape_N_center = Shapes.join(shape_N_center, Shapes.box(0.05625,0.0,0.55,0.18125,0.9125,0.7375), BooleanOp.OR);

        return shape_N_center;
    }
    /**
     * This is the north shape turned so that (x,z) becomes (1−z, x). For example, the north
     * plate's z 0.66875–0.73125 becomes x 0.26875–0.33125 here.
     */
    public static VoxelShape makeShape_E_center(){

        VoxelShape shape_E_center = Shapes.empty();

        shape_E_center = Shapes.join(shape_E_center, Shapes.box(0.26875000000000004,0.03749999999999998,0.06874999999999998,0.33125000000000004,0.6625,0.925), BooleanOp.OR);
        shape_E_center = Shapes.join(shape_E_center, Shapes.box(0.26249999999999996,0.0,0.81875,0.44999999999999996,0.9125,0.94375), BooleanOp.OR);
        shape_E_center = Shapes.join(shape_E_center, Shapes.box(0.26249999999999996,0.0,0.05625000000000002,0.44999999999999996,0.9125,0.18125000000000002), BooleanOp.OR);

        return shape_E_center;
    }

    /**
     * This is the north shape turned half a circle, so (x,z) becomes (1−x, 1−z). The plate's x
     * 0.06875–0.925 becomes 0.075–0.93125.
     */
    public static VoxelShape makeShape_S_center(){

        VoxelShape shape_S_center = Shapes.empty();

        shape_S_center = Shapes.join(shape_S_center, Shapes.box(0.07499999999999996,0.03749999999999998,0.26875000000000004,0.93125,0.6625,0.33125000000000004), BooleanOp.OR);
        shape_S_center = Shapes.join(shape_S_center, Shapes.box(0.05625000000000002,0.0,0.26249999999999996,0.18125000000000002,0.9125,0.44999999999999996), BooleanOp.OR);
        shape_S_center = Shapes.join(shape_S_center, Shapes.box(0.81875,0.0,0.26249999999999996,0.94375,0.9125,0.44999999999999996), BooleanOp.OR);

        return shape_S_center;
    }
    /**
     * This is the north shape with (x,z) mapped to (z, 1−x). The plate keeps x 0.66875–0.73125 and
     * its z becomes 0.075–0.93125.
     */
    public static VoxelShape makeShape_W_center(){

        VoxelShape shape_W_center = Shapes.empty();

        shape_W_center = Shapes.join(shape_W_center, Shapes.box(0.66875,0.03749999999999998,0.07499999999999996,0.73125,0.6625,0.93125), BooleanOp.OR);
        shape_W_center = Shapes.join(shape_W_center, Shapes.box(0.55,0.0,0.05625000000000002,0.7375,0.9125,0.18125000000000002), BooleanOp.OR);
        shape_W_center = Shapes.join(shape_W_center, Shapes.box(0.55,0.0,0.81875,0.7375,0.9125,0.94375), BooleanOp.OR);

        return shape_W_center;
    }
    /**
     * The same boxes as the centred north shape, moved 0.25 along z toward z=1. The plate goes
     * from 0.66875–0.73125 to 0.91875–0.98125, and the posts move to z 0.8–0.9875.
     */
    public static VoxelShape makeShape_N_offset(){

        VoxelShape shape_N_offset = Shapes.empty();

        shape_N_offset = Shapes.join(shape_N_offset, Shapes.box(0.06875,0.03749999999999998,0.91875,0.925,0.6625,0.98125), BooleanOp.OR);
        shape_N_offset = Shapes.join(shape_N_offset, Shapes.box(0.81875,0.0,0.8,0.94375,0.9125,0.9875), BooleanOp.OR);
        shape_N_offset = Shapes.join(shape_N_offset, Shapes.box(0.05625,0.0,0.8,0.18125,0.9125,0.9875), BooleanOp.OR);

        return shape_N_offset;
    }
    /**
     * The centred east shape moved 0.25 toward x=0. The plate's x goes from 0.26875 to 0.01875.
     * South offset moves the same way along z, and west offset moves +0.25 along x.
     */
    public static VoxelShape makeShape_E_offset(){

        VoxelShape shape_E_offset = Shapes.empty();

        shape_E_offset = Shapes.join(shape_E_offset, Shapes.box(0.018750000000000044,0.03749999999999998,0.06874999999999998,0.08125000000000004,0.6625,0.925), BooleanOp.OR);
        shape_E_offset = Shapes.join(shape_E_offset, Shapes.box(0.012499999999999956,0.0,0.81875,0.19999999999999996,0.9125,0.94375), BooleanOp.OR);
        shape_E_offset = Shapes.join(shape_E_offset, Shapes.box(0.012499999999999956,0.0,0.05625000000000002,0.19999999999999996,0.9125,0.18125000000000002), BooleanOp.OR);

        return shape_E_offset;
    }
    public static VoxelShape makeShape_S_offset(){

        VoxelShape shape_S_offset = Shapes.empty();

        shape_S_offset = Shapes.join(shape_S_offset, Shapes.box(0.07499999999999996,0.03749999999999998,0.018750000000000044,0.93125,0.6625,0.08125000000000004), BooleanOp.OR);
        shape_S_offset = Shapes.join(shape_S_offset, Shapes.box(0.05625000000000002,0.0,0.012499999999999956,0.18125000000000002,0.9125,0.19999999999999996), BooleanOp.OR);
        shape_S_offset = Shapes.join(shape_S_offset, Shapes.box(0.81875,0.0,0.012499999999999956,0.94375,0.9125,0.19999999999999996), BooleanOp.OR);

        return shape_S_offset;
    }
    public static VoxelShape makeShape_W_offset(){

        VoxelShape shape_W_offset = Shapes.empty();

        shape_W_offset = Shapes.join(shape_W_offset, Shapes.box(0.91875,0.03749999999999998,0.07499999999999996,0.98125,0.6625,0.93125), BooleanOp.OR);
        shape_W_offset = Shapes.join(shape_W_offset, Shapes.box(0.8,0.0,0.05625000000000002,0.9875,0.9125,0.18125000000000002), BooleanOp.OR);
        shape_W_offset = Shapes.join(shape_W_offset, Shapes.box(0.8,0.0,0.81875,0.9875,0.9125,0.94375), BooleanOp.OR);

        return shape_W_offset;
    }


    /**
     * The outline is found by looking up FACING first and then CENTERED. For example, EAST with
     * is_centered=false returns SHAPE_E_OFFSET.
     */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        Direction direction = state.getValue(FACING);

        // Any facing outside the four cases keeps this empty shape.
        VoxelShape returnShape = Shapes.empty();

        switch (direction){
            case NORTH:
                returnShape = state.getValue(CENTERED)? SHAPE_N_CENTER :
                        SHAPE_N_OFFSET;
                break;
            case EAST:
                returnShape = state.getValue(CENTERED)? SHAPE_E_CENTER :
                        SHAPE_E_OFFSET;
                break;
            case SOUTH:
                returnShape = state.getValue(CENTERED)? SHAPE_S_CENTER :
                        SHAPE_S_OFFSET;
                break;
            case WEST:
                returnShape = state.getValue(CENTERED)? SHAPE_W_CENTER :
                        SHAPE_W_OFFSET;
                break;
        }

        return returnShape;
    }

    /**
     * Uses the same table as getShape, so the collision shape always matches the outline.
     */
    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {

        Direction direction = state.getValue(FACING);

        VoxelShape returnShape = Shapes.empty();

        switch (direction){
            case NORTH:
                returnShape = state.getValue(CENTERED)? SHAPE_N_CENTER :
                        SHAPE_N_OFFSET;
                break;
            case EAST:
                returnShape = state.getValue(CENTERED)? SHAPE_E_CENTER :
                        SHAPE_E_OFFSET;
                break;
            case SOUTH:
                returnShape = state.getValue(CENTERED)? SHAPE_S_CENTER :
                        SHAPE_S_OFFSET;
                break;
            case WEST:
                returnShape = state.getValue(CENTERED)? SHAPE_W_CENTER :
                        SHAPE_W_OFFSET;
                break;
        }

        return returnShape;
    }

    /**
     * Spectators get PASS and never open the menu.
     */
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        if (player.isSpectator()) {
            return InteractionResult.PASS;
        } else {
            // Only the server opens the menu. The block entity is cast to the rack type because
            // openMenu needs it to be a menu provider.
            if (!world.isClientSide()) {


                VerticalRackABlockEntity blockEntity = (VerticalRackABlockEntity) world.getBlockEntity(pos);

                if (blockEntity != null) {

                    player.openMenu(blockEntity);
                    return InteractionResult.CONSUME;

                }
            }
            // The client returns here, and so does a server call when no block entity is present.
            // Neither case opens a menu.
            return InteractionResult.SUCCESS;
        }
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel world, BlockPos pos, boolean movedByPiston) {
        // The neighbour update is handed to the container helper after the block is removed.
        Containers.updateNeighboursAfterDestroy(state, world, pos);
    }

    /**
     * Only the custom name component is carried from the item to the block entity. Items without a
     * name leave the entity unchanged.
     */
    @Override
    public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity ent, ItemStack stack) {
        if (stack.has(DataComponents.CUSTOM_NAME)) {
            BlockEntity tileentity = world.getBlockEntity(pos);
            if (tileentity instanceof VerticalRackABlockEntity) {
                // The entity gets a new component map that holds the name alone, not a merge with
                // what it had before.
                DataComponentMap.Builder builder = DataComponentMap.builder();
                Component customName = stack.get(DataComponents.CUSTOM_NAME);
                builder.set(DataComponents.CUSTOM_NAME, customName);
                tileentity.setComponents(builder.build());
            }
        }
    }

    /**
     * Each placed rack gets its own entity, and that entity is what useWithoutItem opens.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {

        return new VerticalRackABlockEntity(pos, state);
    }

    /**
     * Toggles between centered and offset. The state is set only on the server with UPDATE_ALL
     * (neighbour update plus client sync), so clients see it through the normal block update; the
     * player argument is unused.
     */
    public static void swapPosition(Level world, BlockPos pos, BlockState state, Player player) {
        // On a boolean property, cycle flips true to false and false to true. This builds the new
        // state on both sides, but only the server writes it.
        BlockState newState =  state.cycle(CENTERED);
        if (!world.isClientSide()) {
            world.setBlock(pos,newState,Block.UPDATE_ALL);
        }
    }

    /**
     * Registering both properties is what lets the constructor's default state and swapPosition's
     * cycle work. Together they give 4 facings × 2 positions.
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING).add(CENTERED);
    }

}
