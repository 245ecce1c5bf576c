/*
 * Defines a four-way rotatable rack block with its own block entity, switchable between a centered
 * and an offset placement. Outline and collision both pick one of eight prebuilt shapes, chosen by
 * the inherited FACING value and the CENTERED state property. Right-clicking on the server opens
 * the block entity's menu. Placing a renamed item copies its name into the block entity.
 * swapPosition flips CENTERED and writes the new state on the server only.
 */
package io.github.lorrilin.blocks;

import io.github.lorrilin.entity.custom.VerticalRackDBlockEntity;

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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends RotatableBlock for the FACING property and implements EntityBlock so each placed rack
 * gets a VerticalRackDBlockEntity.
 */
public class VerticalRackD extends RotatableBlock implements EntityBlock {
    /**
     * Every shape is built once when the class loads and reused for every query, so getShape and
     * getCollisionShape never allocate.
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
     * True selects the *_CENTER shapes and false the *_OFFSET shapes; the state name "is_centered"
     * is what blockstate files refer to.
     */
    public static final BooleanProperty CENTERED = BooleanProperty.create("is_centered");

    public VerticalRackD(Properties properties) {
        super(properties);
    }

    /**
     * Coordinates are fractions of a block (0 to 1). The first box is a thin crossbar at height
     * 0.725–0.7875 spanning almost the full width, and the next two are uprights from the floor to
     * 0.9125 at the left and right edges.
     */
    public static VoxelShape makeShape_N_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.04375, 0.725, 0.66875, 0.95, 0.7875, 0.73125), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.84375, 0, 0.55, 0.96875, 0.9125, 0.7375), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.03125, 0, 0.55, 0.15625, 0.9125, 0.7375), BooleanOp.OR);
        return shape;
    }

    /**
     * This is the north shape turned to face east: north z values map to x = 1 − z. For example,
     * the bar's z range 0.66875–0.73125 becomes x 0.26875–0.33125, and the long decimals are
     * floating-point leftovers of that subtraction.
     */
    public static VoxelShape makeShape_E_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.26875000000000004, 0.725, 0.043749999999999956, 0.33125000000000004, 0.7875, 0.95), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.26249999999999996, 0, 0.84375, 0.44999999999999996, 0.9125, 0.96875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.26249999999999996, 0, 0.03125, 0.44999999999999996, 0.9125, 0.15625), BooleanOp.OR);
        return shape;
    }

    /**
     * This mirrors the north shape on both horizontal axes. The bar's x range 0.04375–0.95 becomes
     * 1 − 0.95 = 0.05 to 1 − 0.04375 = 0.95625.
     */
    public static VoxelShape makeShape_S_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.050000000000000044, 0.725, 0.26875000000000004, 0.95625, 0.7875, 0.33125000000000004), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.03125, 0, 0.26249999999999996, 0.15625, 0.9125, 0.44999999999999996), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.84375, 0, 0.26249999999999996, 0.96875, 0.9125, 0.44999999999999996), BooleanOp.OR);
        return shape;
    }

    public static VoxelShape makeShape_W_center() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.66875, 0.725, 0.050000000000000044, 0.73125, 0.7875, 0.95625), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.55, 0, 0.03125, 0.7375, 0.9125, 0.15625), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.55, 0, 0.84375, 0.7375, 0.9125, 0.96875), BooleanOp.OR);
        return shape;
    }

    /**
     * The offset shapes are the centered ones moved 0.25 further toward the side opposite the
     * facing. Here the uprights go from z 0.55–0.7375 to 0.8–0.9875, close to the south edge.
     */
    public static VoxelShape makeShape_N_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.04375, 0.725, 0.91875, 0.95, 0.7875, 0.98125), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.84375, 0, 0.8, 0.96875, 0.9125, 0.9875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.03125, 0, 0.8, 0.15625, 0.9125, 0.9875), BooleanOp.OR);
        return shape;
    }

    /**
     * Facing east, the 0.25 shift goes toward the west edge: the uprights' x range moves from
     * 0.2625–0.45 down to 0.0125–0.2.
     */
    public static VoxelShape makeShape_E_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.018750000000000044, 0.725, 0.043749999999999956, 0.08125000000000004, 0.7875, 0.95), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.012499999999999956, 0, 0.84375, 0.19999999999999996, 0.9125, 0.96875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.012499999999999956, 0, 0.03125, 0.19999999999999996, 0.9125, 0.15625), BooleanOp.OR);
        return shape;
    }

    public static VoxelShape makeShape_S_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.050000000000000044, 0.725, 0.018750000000000044, 0.95625, 0.7875, 0.08125000000000004), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.03125, 0, 0.012499999999999956, 0.15625, 0.9125, 0.19999999999999996), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.84375, 0, 0.012499999999999956, 0.96875, 0.9125, 0.19999999999999996), BooleanOp.OR);
        return shape;
    }

    public static VoxelShape makeShape_W_offset() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.91875, 0.725, 0.050000000000000044, 0.98125, 0.7875, 0.95625), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.8, 0, 0.03125, 0.9875, 0.9125, 0.15625), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.8, 0, 0.84375, 0.9875, 0.9125, 0.96875), BooleanOp.OR);
        return shape;
    }

    /**
     * The switch has no default, so a FACING value other than the four horizontals leaves the
     * empty shape, which has no outline.
     */
    @Override
    public @NotNull VoxelShape getShape(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        Direction direction = state.getValue(FACING);

        VoxelShape returnShape = Shapes.empty();

        switch (direction) {
            case NORTH -> {
                returnShape = state.getValue(CENTERED) ? SHAPE_N_CENTER : SHAPE_N_OFFSET;
            }
            case EAST -> {
                returnShape = state.getValue(CENTERED) ? SHAPE_E_CENTER : SHAPE_E_OFFSET;
            }
            case SOUTH -> {
                returnShape = state.getValue(CENTERED) ? SHAPE_S_CENTER : SHAPE_S_OFFSET;
            }
            case WEST -> {
                returnShape = state.getValue(CENTERED) ? SHAPE_W_CENTER : SHAPE_W_OFFSET;
            }
        }

        return returnShape;
    }

    /**
     * This uses the same table as getShape, so players collide with exactly the outline they see.
     * Both switches must be changed together if a shape is added.
     */
    @Override
    public @NotNull VoxelShape getCollisionShape(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        Direction direction = state.getValue(FACING);

        VoxelShape returnShape = Shapes.empty();

        switch (direction) {
            case NORTH -> {
                returnShape = state.getValue(CENTERED) ? SHAPE_N_CENTER : SHAPE_N_OFFSET;
            }
            case EAST -> {
                returnShape = state.getValue(CENTERED) ? SHAPE_E_CENTER : SHAPE_E_OFFSET;
            }
            case SOUTH -> {
                returnShape = state.getValue(CENTERED) ? SHAPE_S_CENTER : SHAPE_S_OFFSET;
            }
            case WEST -> {
                returnShape = state.getValue(CENTERED) ? SHAPE_W_CENTER : SHAPE_W_OFFSET;
            }
        }
        return returnShape;
    }


    /**
     * Spectators get PASS so they cannot open it. On the client the method returns SUCCESS without
     * opening anything, and the server performs the real opening.
     */
    @Override
    public @NotNull InteractionResult useWithoutItem(BlockState state, @NotNull Level world, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hit) {
        if (player.isSpectator()) {
            return InteractionResult.PASS;
        } else {
            if (!world.isClientSide()) {
                // The cast lets openMenu take the block entity as the menu provider. If no block
                // entity exists at pos, control falls through to SUCCESS and no menu opens.
                VerticalRackDBlockEntity blockEntity = ((VerticalRackDBlockEntity) world.getBlockEntity(pos));
                if (blockEntity != null) {
                    player.openMenu(blockEntity);
                    return InteractionResult.CONSUME;
                }
            }
            return InteractionResult.SUCCESS;
        }
    }

    /**
     * This asks the library helper to update neighbours once the rack is gone, for example blocks
     * that read its output signal.
     */
    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, @NotNull ServerLevel world, @NotNull BlockPos pos, boolean movedByPiston) {
        Containers.updateNeighboursAfterDestroy(state, world, pos);
    }


    /**
     * This runs only for a stack carrying a custom name, such as one renamed in an anvil. Unnamed
     * stacks leave the block entity's components untouched.
     */
    @Override
    public void setPlacedBy(@NotNull Level world, @NotNull BlockPos pos, @NotNull BlockState state, @Nullable LivingEntity ent, @NotNull ItemStack stack) {

        if (stack.has(DataComponents.CUSTOM_NAME)) {
            BlockEntity tileentity = world.getBlockEntity(pos);
            // The instanceof check skips the copy if the position holds no block entity or one of
            // another type.
            if (tileentity instanceof VerticalRackDBlockEntity) {
                Component customName = stack.get(DataComponents.CUSTOM_NAME);
                // The map passed to setComponents holds only the custom name, taken from the
                // stack.
                DataComponentMap.Builder builder = DataComponentMap.builder();
                builder.set(DataComponents.CUSTOM_NAME, customName);
                tileentity.setComponents(builder.build());
            }
        }
    }

    /**
     * This is called for each placement, so every rack has its own independent block entity.
     */
    @Override
    public @NotNull BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new VerticalRackDBlockEntity(pos, state);
    }

    /**
     * cycle flips the boolean, so each call toggles between centered and offset, and calling it
     * twice restores the original state. The state is written only on the server. UPDATE_ALL
     * notifies neighbours and sends the change to clients, which then redraw with the other shape
     * set.
     */
    public static void swapPosition(Level world, BlockPos pos, BlockState state, Player player) {
        BlockState newState = state.cycle(CENTERED);
        if (!world.isClientSide()) {
            world.setBlock(pos, newState, Block.UPDATE_ALL);
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here. Otherwise state.getValue(FACING) or
        // state.getValue(CENTERED) in getShape throws for an unknown property, and cycle(CENTERED)
        // in swapPosition fails the same way.
        builder.add(FACING).add(CENTERED);
    }
}
