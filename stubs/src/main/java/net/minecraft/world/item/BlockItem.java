// Stand-in for Minecraft's BlockItem (net.minecraft.world.item): places its block when used on a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    /** Places the block in the target cell unless it is taken or the block refuses the placement. */
    public InteractionResult place(BlockPlaceContext context) {
        Level level = context.getLevel();
        if (!level.getBlockState(context.getClickedPos()).canBeReplaced()) {
            return InteractionResult.FAIL;
        }
        BlockState state = block.getStateForPlacement(context);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        level.setBlock(context.getClickedPos(), state, Block.UPDATE_ALL);
        block.setPlacedBy(level, context.getClickedPos(), state, context.getPlayer(), context.getItemInHand());
        // Shrinks the stack even for a creative player and plays no sound; Minecraft leaves
        // creative stacks whole and plays the block's place sound.
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
