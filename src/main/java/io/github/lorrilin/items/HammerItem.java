/*
 * Lets a crouching player use the hammer on a vertical rack to swap its position, or on a glass
 * cloche to swap its cloche, with a sound for each. Any other use falls back to default item
 * behaviour. The tooltip hides the hammer's description unless shift is held.
 */
package io.github.lorrilin.items;

import io.github.lorrilin.blocks.GlassCloche;
import io.github.lorrilin.blocks.VerticalRackA;
import io.github.lorrilin.blocks.VerticalRackB;
import io.github.lorrilin.blocks.VerticalRackC;
import io.github.lorrilin.blocks.VerticalRackD;
import io.github.lorrilin.util.FetzisDisplaysUtil;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class HammerItem extends Item {

    public HammerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level world = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        Player player = ctx.getPlayer();
        BlockState state = ctx.getLevel().getBlockState(pos);

        // Only crouching uses act. The instanceof test accepts any of the four rack classes, and
        // the registry-name check below picks which class's static swap to call.
        if (player.isCrouching() && (state.getBlock() instanceof VerticalRackA || state.getBlock() instanceof VerticalRackB || state.getBlock() instanceof VerticalRackC || state.getBlock() instanceof VerticalRackD)) {

            // Subtracting two floats in [0, 1) gives a value in (-1, 1), so the pitch lands in
            // (0.8, 1.2), centred on 1.0. Passing a null player makes the sound play for everyone
            // nearby, the user included.
            world.playSound(null, pos, SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 1.0f,
                    ((world.getRandom().nextFloat() - world.getRandom().nextFloat()) * 0.2f + 1.0f));

            String block = state.getBlock().arch$registryName().toString();

            // A rack that passes the instanceof test but whose registry name holds none of these
            // substrings still gets the sound and a SUCCESS result, with no swap.
            if (block.contains("vertical_rack_a")) {
                VerticalRackA.swapPosition(world, pos, state, player);
            } else if (block.contains("vertical_rack_b")) {
                VerticalRackB.swapPosition(world, pos, state, player);
            } else if (block.contains("vertical_rack_c")) {
                VerticalRackC.swapPosition(world, pos, state, player);
            } else if (block.contains("vertical_rack_d")) {
                VerticalRackD.swapPosition(world, pos, state, player);
            }

            return InteractionResult.SUCCESS;

        } else if (player.isCrouching() && state.getBlock() instanceof GlassCloche) {

            GlassCloche.swapCloche(world, pos, state, player);
            world.playSound(null, pos, SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 1f ,1.2f);
            return InteractionResult.SUCCESS;
        }

        return super.useOn(ctx);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, flag);
        // With shift held, the tooltip shows the shift_2 line, a blank separator and the hammer
        // description; otherwise it shows only the shift_1 hint.
        if (FetzisDisplaysUtil.hasShiftDown()) {
            tooltipAdder.accept(Component.translatable("tooltip.fetzisdisplays.shift_2"));
            tooltipAdder.accept(Component.empty());
            tooltipAdder.accept(Component.translatable("tooltip.hammer.1"));
        } else {
            tooltipAdder.accept(Component.translatable("tooltip.fetzisdisplays.shift_1"));
        }
    }
}
