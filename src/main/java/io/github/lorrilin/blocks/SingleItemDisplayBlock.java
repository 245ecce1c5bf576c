package io.github.lorrilin.blocks;

import io.github.lorrilin.entity.custom.SingleItemDisplayBlockEntity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Shared behaviour of the one-item stands: the menu on right-click, the custom name, the item
 * dropped on removal, and an outline turned with FACING. The collision shape is the outline.
 */
public abstract class SingleItemDisplayBlock extends RotatableBlock implements EntityBlock {

    /**
     * Filled once for the four horizontal facings; FACING takes no other value, so getShape always
     * finds an entry.
     */
    private final Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);

    /**
     * Each box is {x1, y1, z1, x2, y2, z2} in pixels for a NORTH-facing block; the other facings
     * get the same boxes turned about the block's centre.
     */
    protected SingleItemDisplayBlock(BlockBehaviour.Properties properties, double[]... northBoxes) {
        super(properties);
        for (Direction facing : new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            // Starts empty, so a block given no boxes has an empty outline and no collision.
            VoxelShape shape = Shapes.empty();
            for (double[] b : northBoxes) {
                VoxelShape box = switch (facing) {
                    // EAST is NORTH turned a quarter clockwise seen from above: x from 16 minus z,
                    // z from x. Example: {1,0,5,15,4,11} becomes x 5 to 11, z 1 to 15.
                    case EAST -> Block.box(16 - b[5], b[1], b[0], 16 - b[2], b[4], b[3]);
                    // SOUTH, a half turn: x and z are both mirrored, so each low bound is 16 minus
                    // the old high one.
                    case SOUTH -> Block.box(16 - b[3], b[1], 16 - b[5], 16 - b[0], b[4], 16 - b[2]);
                    // WEST, a quarter turn the other way: x from z, z from 16 minus x.
                    case WEST -> Block.box(b[2], b[1], 16 - b[3], b[5], b[4], 16 - b[0]);
                    default -> Block.box(b[0], b[1], b[2], b[3], b[4], b[5]);
                };
                shape = Shapes.join(shape, box, BooleanOp.OR);
            }
            shapes.put(facing, shape);
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return shapes.get(state.getValue(FACING));
    }

    /**
     * Spectators pass through; the menu opens only on the server, and the client returns SUCCESS
     * so the hand swings.
     */
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        if (player.isSpectator()) {
            return InteractionResult.PASS;
        }
        // With no fitting block entity at the position, the server falls through and also returns
        // SUCCESS.
        if (!world.isClientSide() && world.getBlockEntity(pos) instanceof SingleItemDisplayBlockEntity blockEntity) {
            player.openMenu(blockEntity);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel world, BlockPos pos, boolean movedByPiston) {
        Containers.updateNeighboursAfterDestroy(state, world, pos);
    }

    @Override
    public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity ent, ItemStack stack) {
        // Only the custom name goes from the item to the block entity, which then titles the menu.
        if (stack.has(DataComponents.CUSTOM_NAME) && world.getBlockEntity(pos) instanceof SingleItemDisplayBlockEntity blockEntity) {
            DataComponentMap.Builder builder = DataComponentMap.builder();
            // stack.get cannot be null here, as has() was checked just before.
            builder.set(DataComponents.CUSTOM_NAME, stack.get(DataComponents.CUSTOM_NAME));
            blockEntity.setComponents(builder.build());
        }
    }
}
