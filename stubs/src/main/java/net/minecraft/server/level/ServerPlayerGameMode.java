// Stand-in for Minecraft's right-click rule on a block (net.minecraft.server.level.ServerPlayerGameMode).
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class ServerPlayerGameMode {
    /**
     * Unless the player crouches holding an item, the block's useItemOn, then (main hand) its useWithoutItem;
     * when the block does not consume the click, the item's useOn.
     */
    public static InteractionResult useItemOn(Player player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        // Unlike Minecraft, there is no spectator branch, item cooldown check or creative count
        // restore.
        BlockState state = level.getBlockState(hit.getBlockPos());
        boolean holdsItem = !player.getMainHandItem().isEmpty() || !player.getItemInHand(InteractionHand.OFF_HAND).isEmpty();
        if (!(player.isShiftKeyDown() && holdsItem)) {
            InteractionResult result = state.getBlock().useItemOn(stack, state, level, hit.getBlockPos(), player, hand, hit);
            if (result.consumesAction()) return result;
            if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
                result = state.getBlock().useWithoutItem(state, level, hit.getBlockPos(), player, hit);
                if (result.consumesAction()) return result;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(level, player, hand, stack, hit));
    }

    private ServerPlayerGameMode() {
    }
}
