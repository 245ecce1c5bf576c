/*
 * Stores a scale value from 0 to 100 in the glass stack's custom data under scroll_scale and
 * applies it to display blocks when a crouching player uses the glass on them. adjustScrollScale
 * is the only shown writer of that value and clamps each change. useOn reads the value with a
 * default of 0 and, on the server only, copies it onto a glass cloche, katana stand or wall holder
 * entity, or onto the active slot of any multi-slot display. Every use first seeds a first_use
 * flag, and the tooltip shows the stored scale when shift is held.
 */
package io.github.lorrilin.items;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.blocks.GlassCloche;
import io.github.lorrilin.blocks.HorizontalWallHolder;
import io.github.lorrilin.blocks.KatanaStand;
import io.github.lorrilin.blocks.VerticalWallHolder;
import io.github.lorrilin.entity.custom.GlassClocheBlockEntity;
import io.github.lorrilin.entity.custom.HorizontalWallHolderBlockEntity;
import io.github.lorrilin.entity.custom.KatanaStandBlockEntity;
import io.github.lorrilin.entity.custom.MultiSlotDisplayEntity;
import io.github.lorrilin.entity.custom.VerticalWallHolderBlockEntity;
import io.github.lorrilin.network.SyncTagPacket;
import io.github.lorrilin.util.FetzisDisplaysUtil;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MagnifyingGlassItem extends Item {

    public MagnifyingGlassItem(Properties properties) {
        super(properties);
    }

    /**
     * Works on a copy of the custom data and writes it back with set, because copyTag returns a
     * separate tag. Only the key's presence is tested, so once any value is stored, later calls
     * change nothing.
     */
    public static void firstUseCheck(ItemStack stack, Level level, InteractionHand hand) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

        if (!tag.contains("first_use")) {
            tag.putBoolean("first_use", true);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

            // On the logical client, for a glass used from the main hand (the hand the server's
            // handler writes into), the new tag is also sent to the server, and the stack is put
            // into the main hand so the local player holds the updated copy. The server's own
            // useOn seeds its stack either way.
            if (level.isClientSide() && hand == InteractionHand.MAIN_HAND) {
                NetworkManager.sendToServer(new SyncTagPacket(tag.copy()));
                Minecraft.getInstance().player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            }
        }
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level world = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        Player player = ctx.getPlayer();
        BlockState state = ctx.getLevel().getBlockState(pos);
        ItemStack magnifying_glass = ctx.getItemInHand();

        // Runs on every use, crouching or not and whatever the clicked block, before any branch
        // can return.
        firstUseCheck(magnifying_glass, world, ctx.getHand());

        // The four block-specific branches share one pattern. Each reads the scale, defaulting to
        // 0 for a glass never adjusted, then on the server sets it on the matching block entity,
        // marks that entity changed so the new value is saved, and plays the spyglass sound. Both
        // sides return SUCCESS, so the client treats the use as handled even though only the
        // server changes state.
        if (player.isCrouching() && state.getBlock() instanceof GlassCloche) {

            CompoundTag tag = magnifying_glass.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            int scale = tag.getIntOr("scroll_scale", 0);

            BlockEntity be = world.getBlockEntity(pos);
            // If the entity is missing or of another type, nothing is set, yet SUCCESS is still
            // returned.
            if (!world.isClientSide() && be instanceof GlassClocheBlockEntity cloche) {
                cloche.setScale(scale);
                cloche.setChanged();
                world.playSound(null, pos, SoundEvents.SPYGLASS_USE, SoundSource.BLOCKS, 1f, 1.2f);
            }

            return InteractionResult.SUCCESS;

        } else if (player.isCrouching() && state.getBlock() instanceof KatanaStand) {

            CompoundTag tag = magnifying_glass.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            int scale = tag.getIntOr("scroll_scale", 0);

            BlockEntity be = world.getBlockEntity(pos);
            if (!world.isClientSide() && be instanceof KatanaStandBlockEntity kse) {
                kse.setScale(scale);
                kse.setChanged();
                world.playSound(null, pos, SoundEvents.SPYGLASS_USE, SoundSource.BLOCKS, 1f, 1.2f);
            }

            return InteractionResult.SUCCESS;

        } else if (player.isCrouching() && state.getBlock() instanceof HorizontalWallHolder) {

            CompoundTag tag = magnifying_glass.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            int scale = tag.getIntOr("scroll_scale", 0);

            BlockEntity be = world.getBlockEntity(pos);
            if (!world.isClientSide() && be instanceof HorizontalWallHolderBlockEntity hwhe) {
                hwhe.setScale(scale);
                hwhe.setChanged();
                world.playSound(null, pos, SoundEvents.SPYGLASS_USE, SoundSource.BLOCKS, 1f, 1.2f);
            }

            return InteractionResult.SUCCESS;

        } else if (player.isCrouching() && state.getBlock() instanceof VerticalWallHolder) {

            CompoundTag tag = magnifying_glass.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            int scale = tag.getIntOr("scroll_scale", 0);

            BlockEntity be = world.getBlockEntity(pos);
            if (!world.isClientSide() && be instanceof VerticalWallHolderBlockEntity vwhe) {
                vwhe.setScale(scale);
                vwhe.setChanged();
                world.playSound(null, pos, SoundEvents.SPYGLASS_USE, SoundSource.BLOCKS, 1f, 1.2f);
            }

            return InteractionResult.SUCCESS;

        } else if (player.isCrouching()) {

            BlockEntity be = world.getBlockEntity(pos);
            if (be instanceof MultiSlotDisplayEntity rack) {
                CompoundTag tag = magnifying_glass.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                int scale = tag.getIntOr("scroll_scale", 0);

                if (!world.isClientSide()) {
                    // Only the currently active slot takes the scale, for example slot 2 receiving
                    // 40, and that slot is flagged as customized.
                    int slot = rack.getActiveSlot();
                    rack.setSlotScale(slot, scale);
                    rack.setSlotCustomized(slot, true);
                    world.playSound(null, pos, SoundEvents.SPYGLASS_USE, SoundSource.BLOCKS, 1f, 1.2f);
                }

                return InteractionResult.SUCCESS;
            }
        }

        return super.useOn(ctx);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, flag);
        // The scale line appears only once scroll_scale exists, so a glass never adjusted shows
        // the shift header and description but no value. The stored number is passed as the
        // translation argument.
        if (FetzisDisplaysUtil.hasShiftDown()) {
            tooltipAdder.accept(Component.translatable("tooltip.fetzisdisplays.shift_2"));
            tooltipAdder.accept(Component.empty());
            tooltipAdder.accept(Component.translatable("tooltip.magnifying_glass.2"));
            tooltipAdder.accept(Component.empty());
            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            if (tag.contains("scroll_scale")) {
                int scale = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr("scroll_scale", 0);
                tooltipAdder.accept(Component.translatable("tooltip.magnifying_glass.1", scale));
            }

        } else {
            tooltipAdder.accept(Component.translatable("tooltip.fetzisdisplays.shift_1"));
        }
    }

    /**
     * Adds delta to the stored scale, treating a missing key as 0, and clamps the result to 0
     * through 100 before writing. For example, 98 with delta 5 gives 103, stored as 100, and 2
     * with delta -5 gives -3, stored as 0. The key is always written, so the first call creates
     * it.
     */
    public static void adjustScrollScale(ItemStack stack, int delta) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int current = tag.getIntOr("scroll_scale", 0);
        int next = current + delta;

        next = Math.max(0, Math.min(100, next));

        tag.putInt("scroll_scale", next);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

}
