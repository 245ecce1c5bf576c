/*
 * Keeps a rotation angle and an axis mode in the item stack's custom data, and copies that angle
 * onto a display block when the player sneaks and uses the item on it. firstUseCheck seeds the
 * defaults, adjustScrollAngle moves the stored angle and wraps it into 0..359, and useOn reads
 * both values and, on the server only, writes the angle to the block entity's axis named by the
 * mode. The tooltip shows the stored mode and angle while shift is held. Every read copies the tag
 * and every write stores a new CustomData, so the stack's data changes only through stack.set.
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

public class ProtractorItem extends Item {
    public ProtractorItem(Properties properties) {
        super(properties);
    }

    /**
     * Runs its body only while the stack has no "first_use" key, so defaults are seeded once per
     * stack. An existing "scroll_mode" is kept. A stack that already has "first_use" but no mode
     * stays without one, and useOn then reads "" and changes no axis.
     */
    public static void firstUseCheck(ItemStack stack, Level level, InteractionHand hand) {
        // copyTag gives a copy, so the edits below reach the stack only when the new CustomData is
        // set.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!tag.contains("first_use")) {
            tag.putBoolean("first_use", true);
            if (!tag.contains("scroll_mode")) {
                tag.putString("scroll_mode", "zAxis");
            }
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

            // On the logical client, for a protractor used from the main hand (the hand the
            // server's handler writes into), the new tag is also sent to the server and the stack
            // is put back into the main hand, so both sides start from the same defaults.
            if (level.isClientSide() && hand == InteractionHand.MAIN_HAND) { // Only send packet from client
                // The packet gets its own copy of the tag rather than the instance just stored in
                // the stack.
                NetworkManager.sendToServer(new SyncTagPacket(tag.copy()));
                Minecraft.getInstance().player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            }
        }
    }

    /**
     * The branches are tested in order and each sneaking branch returns before the next. Not
     * sneaking, or sneaking on a block that matches no branch, falls through to super.useOn.
     */
    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level world = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        Player player = ctx.getPlayer();
        BlockState state = ctx.getLevel().getBlockState(pos);
        ItemStack protractor = ctx.getItemInHand();

        // First use check
        firstUseCheck(protractor, world, ctx.getHand());

        // Sneaking + GlassCloche
        if (player.isCrouching() && state.getBlock() instanceof GlassCloche) {
            // The tag is read again after firstUseCheck, so on a first use the seeded "zAxis" mode
            // is already in it.
            CompoundTag tag = protractor.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

            // A missing angle reads as 0 and a missing mode as "". A "" mode matches none of the
            // axes below, so only the sound plays.
            int degree = tag.getIntOr("scroll_angle", 0);
            String mode = tag.getStringOr("scroll_mode", "");

            BlockEntity be = world.getBlockEntity(pos);

            // The block entity is changed only on the server. If the block is a GlassCloche but
            // its entity is not a GlassClocheBlockEntity, nothing changes, yet SUCCESS is still
            // returned.
            if (!world.isClientSide() && be instanceof GlassClocheBlockEntity cloche) {
                if (mode.equals("zAxis")) {
                    cloche.setZDegree(degree);
                    // setChanged marks the block entity as modified so the new angle is saved with
                    // the chunk.
                    cloche.setChanged();
                }
                else if (mode.equals("xAxis")) {
                    cloche.setXDegree(degree);
                    cloche.setChanged();
                }
                else if (mode.equals("yAxis")) {
                    cloche.setYDegree(degree);
                    cloche.setChanged();
                }

                // With a null player, the server plays the sound for every nearby player,
                // including the user.
                world.playSound(null, pos, SoundEvents.ANVIL_HIT, SoundSource.BLOCKS, 1.0f, 1.2f);
            }

            // Returned on both logical sides, so the use counts as handled even on the client,
            // where nothing was written.
            return InteractionResult.SUCCESS;
        }
        // Sneaking + KatanaStand
        else if (player.isCrouching() && state.getBlock() instanceof KatanaStand) {
            CompoundTag tag = protractor.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

            int degree = tag.getIntOr("scroll_angle", 0);
            String mode = tag.getStringOr("scroll_mode", "");

            BlockEntity be = world.getBlockEntity(pos);

            if (!world.isClientSide() && be instanceof KatanaStandBlockEntity kse) {
                if (mode.equals("zAxis")) {
                    kse.setZDegree(degree);
                    kse.setChanged();
                }
                else if (mode.equals("xAxis")) {
                    kse.setXDegree(degree);
                    kse.setChanged();
                }
                else if (mode.equals("yAxis")) {
                    kse.setYDegree(degree);
                    kse.setChanged();
                }

                world.playSound(null, pos, SoundEvents.ANVIL_HIT, SoundSource.BLOCKS, 1.0f, 1.2f);
            }

            return InteractionResult.SUCCESS;
        }
        // Sneaking + Horizontal Wall Holder
        else if (player.isCrouching() && state.getBlock() instanceof HorizontalWallHolder) {
            CompoundTag tag = protractor.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

            int degree = tag.getIntOr("scroll_angle", 0);
            String mode = tag.getStringOr("scroll_mode", "");

            BlockEntity be = world.getBlockEntity(pos);

            if (!world.isClientSide() && be instanceof HorizontalWallHolderBlockEntity hwhe) {
                if (mode.equals("zAxis")) {
                    hwhe.setZDegree(degree);
                    hwhe.setChanged();
                }
                else if (mode.equals("xAxis")) {
                    hwhe.setXDegree(degree);
                    hwhe.setChanged();
                }
                else if (mode.equals("yAxis")) {
                    hwhe.setYDegree(degree);
                    hwhe.setChanged();
                }

                world.playSound(null, pos, SoundEvents.ANVIL_HIT, SoundSource.BLOCKS, 1.0f, 1.2f);
            }

            return InteractionResult.SUCCESS;
        }
        // Sneaking + Vertical Wall Holder
        else if (player.isCrouching() && state.getBlock() instanceof VerticalWallHolder) {
            CompoundTag tag = protractor.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

            int degree = tag.getIntOr("scroll_angle", 0);
            String mode = tag.getStringOr("scroll_mode", "");

            BlockEntity be = world.getBlockEntity(pos);

            if (!world.isClientSide() && be instanceof VerticalWallHolderBlockEntity vwhe) {
                if (mode.equals("zAxis")) {
                    vwhe.setZDegree(degree);
                    vwhe.setChanged();
                }
                else if (mode.equals("xAxis")) {
                    vwhe.setXDegree(degree);
                    vwhe.setChanged();
                }
                else if (mode.equals("yAxis")) {
                    vwhe.setYDegree(degree);
                    vwhe.setChanged();
                }

                world.playSound(null, pos, SoundEvents.ANVIL_HIT, SoundSource.BLOCKS, 1.0f, 1.2f);
            }

            return InteractionResult.SUCCESS;
        }
        // Sneaking + MultiSlotDisplay (per-slot mode)
        else if (player.isCrouching()) {
            BlockEntity be = world.getBlockEntity(pos);
            if (be instanceof MultiSlotDisplayEntity rack) {
                CompoundTag tag = protractor.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                int degree = tag.getIntOr("scroll_angle", 0);
                String mode = tag.getStringOr("scroll_mode", "");

                if (!world.isClientSide()) {
                    // Only the rack's current active slot gets the angle. The other slots are left
                    // untouched.
                    int slot = rack.getActiveSlot();
                    if (mode.equals("zAxis")) rack.setSlotZDegree(slot, degree);
                    else if (mode.equals("xAxis")) rack.setSlotXDegree(slot, degree);
                    else if (mode.equals("yAxis")) rack.setSlotYDegree(slot, degree);
                    // The slot is marked customized even when the mode matched no axis and no
                    // angle was written.
                    rack.setSlotCustomized(slot, true);
                    world.playSound(null, pos, SoundEvents.ANVIL_HIT, SoundSource.BLOCKS, 1.0f, 1.2f);
                }
                return InteractionResult.SUCCESS;
            }
        }

        // Reached when not sneaking, or when sneaking on a block with no matching entity.
        return super.useOn(ctx);
    }

    /**
     * Without shift held, adds only a hint line. With shift, adds two header lines, then a mode
     * line and an angle line, each only if its key exists. A mode string other than the three axes
     * adds no mode line.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);

        if (FetzisDisplaysUtil.hasShiftDown()) {
            tooltip.accept(Component.translatable("tooltip.fetzisdisplays.shift_2"));
            tooltip.accept(Component.empty());
            tooltip.accept(Component.translatable("tooltip.protractor.2"));
            tooltip.accept(Component.empty());

            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

            // Scroll mode
            if (tag.contains("scroll_mode")) {
                // Reads the same value as tag already holds, from a fresh copy of the stack's
                // data.
                String mode = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getStringOr("scroll_mode", "");
                if (mode.equals("zAxis")) {
                    tooltip.accept(Component.translatable("tooltip.protractor.mode", Component.translatable("tooltip.protractor.zAxis")));
                }
                else if (mode.equals("xAxis")) {
                    tooltip.accept(Component.translatable("tooltip.protractor.mode", Component.translatable("tooltip.protractor.xAxis")));
                }
                else if (mode.equals("yAxis")) {
                    tooltip.accept(Component.translatable("tooltip.protractor.mode", Component.translatable("tooltip.protractor.yAxis")));
                }
            }

            // Scroll angle
            if (tag.contains("scroll_angle")) {
                int angle = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr("scroll_angle", 0);
                // The angle is passed as a format argument to the translated text, for example 45
                // for a stored angle of 45.
                tooltip.accept(Component.translatable("tooltip.protractor.1", angle));
            }
        }
        else {
            tooltip.accept(Component.translatable("tooltip.fetzisdisplays.shift_1"));
        }
    }

    /**
     * A missing angle starts at 0. Java's % keeps the sign of the left operand, so a negative
     * result is shifted up. For example, 5 with delta -20 gives -15, which becomes 345, and 350
     * with delta 20 gives 10. No default keys are seeded here and nothing is sent to the server.
     */
    public static void adjustScrollAngle(ItemStack stack, int delta) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int current = tag.getIntOr("scroll_angle", 0);
        int next = (current + delta) % 360;
        if (next < 0) next += 360;
        tag.putInt("scroll_angle", next);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
}
