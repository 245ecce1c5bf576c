/*
 * A tweezer item keeps a selected slot number under "scroll_slot" in the stack's custom data, and
 * when a crouching player uses it on a MultiSlotDisplayEntity, it sets that display's active slot
 * to the stored value. firstUseCheck seeds the data on a stack's first use and, for the client's
 * main hand, sends the new tag to the server. adjustScrollSlot moves the stored value around a
 * ring of MAX_SLOTS positions. The tooltip shows it one-based. A request for a slot the display
 * lacks sets the static errorMessage and errorUntilMs pair on the client instead.
 */
package io.github.lorrilin.items;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.entity.custom.MultiSlotDisplayEntity;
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

public class TweezerItem extends Item {

    /**
     * Set only on the logical client in useOn; being static, one message and deadline is shared by
     * all tweezer stacks.
     */
    public static Component errorMessage = null;
    /**
     * Wall-clock milliseconds until which errorMessage applies; 0 until the first error.
     */
    public static long errorUntilMs = 0;
    /**
     * Ring size used by adjustScrollSlot, so stored slots run from 0 to 8.
     */
    public static final int MAX_SLOTS = 9;

    public TweezerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        // Runs before the crouch check, so every use seeds the custom data, even one that falls
        // through to super.useOn.
        firstUseCheck(stack, level, context.getHand());

        if (player.isCrouching()) {
            BlockEntity blockEntity = level.getBlockEntity(pos);

            if (blockEntity instanceof MultiSlotDisplayEntity displayRack) {
                CustomData nbtData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                CompoundTag tag = nbtData.copyTag();
                // A missing key reads as 0, the display's first slot.
                int requestedSlot = tag.getIntOr("scroll_slot",0);

                // Slot existiert nicht → Fehler
                if (requestedSlot >= displayRack.getContainerSize()) {
                    // Only the client gives feedback; the server returns SUCCESS without touching
                    // the rack, so both sides consume the click. Example: a 4-slot display with
                    // stored slot 6 lands here and the message receives 4.
                    if (level.isClientSide()) {
                        errorMessage = Component.translatable("tooltip.tweezer.error", displayRack.getContainerSize());
                        errorUntilMs = System.currentTimeMillis() + 3000;
                        player.playSound(SoundEvents.VILLAGER_NO, 1.0f, 1.0f);
                    }
                    return InteractionResult.SUCCESS;
                }

                // Erfolgreiches Setzen
                if (!level.isClientSide()) {
                    // The active slot changes on the server only; a null player in playSound sends
                    // the sound to every nearby player, the user included.
                    displayRack.setActiveSlot(requestedSlot);
                    level.playSound(
                            null,
                            pos,
                            SoundEvents.ITEM_PICKUP,
                            SoundSource.BLOCKS,
                            0.8f,
                            1.4f
                    );
                }

                return InteractionResult.SUCCESS;
            }
        }

        // Standing uses, and clicks on other blocks, keep the default Item behaviour.
        return super.useOn(context);
    }


    /**
     * The "first_use" key is the marker. scroll_slot is written only when absent, so a value set
     * earlier survives. copyTag returns a copy, so edits reach the stack only through stack.set.
     */
    public static void firstUseCheck(ItemStack stack, Level level, InteractionHand hand){
        CustomData nbtData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = nbtData.copyTag();
        if (!tag.contains("first_use")) {
            tag.putBoolean("first_use", true);
            if (!tag.contains("scroll_slot")) {
                tag.putInt("scroll_slot", 0);
            }
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

            // On the logical client, for a tweezer used from the main hand (the hand the server's
            // handler writes into), the new tag is also sent to the server and the stack is put
            // back into the main hand, so both sides hold the same data.
            if(level.isClientSide() && hand == InteractionHand.MAIN_HAND) {
                NetworkManager.sendToServer(new SyncTagPacket(tag.copy()));
                Minecraft.getInstance().player.setItemInHand(InteractionHand.MAIN_HAND, stack);

            }
        }
    }

    /**
     * Adds delta and wraps into 0..MAX_SLOTS-1; the second modulo fixes negative sums, e.g.
     * current 2 and delta -12 give -10 % 9 = -1, then (-1 + 9) % 9 = 8. No sync packet is sent
     * here.
     */
    public static void adjustScrollSlot(ItemStack stack, int delta) {
        CustomData nbtData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = nbtData.copyTag();

        int current = tag.getIntOr("scroll_slot", 0);
        // Ring-Wrapping: 0 -> 8 bei -1, 8 -> 0 bei +1
        int next = ((current + delta) % MAX_SLOTS + MAX_SLOTS) % MAX_SLOTS;

        tag.putInt("scroll_slot", next);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }


    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);
       // With shift held, the stored slot is shown one-based (stored 0 reads as 1), and only once
       // scroll_slot exists; without shift, a single hint line is added.
       if (FetzisDisplaysUtil.hasShiftDown()) {
           tooltipAdder.accept(Component.translatable("tooltip.fetzisdisplays.shift_2"));
           tooltipAdder.accept(Component.empty());
           tooltipAdder.accept(Component.translatable("tooltip.tweezer.2"));
           tooltipAdder.accept(Component.empty());
           CustomData nbtData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
           CompoundTag tag = nbtData.copyTag();
           if (tag.contains("scroll_slot")) {
               int slot = tag.getIntOr("scroll_slot", 0);
               tooltipAdder.accept(Component.translatable("tooltip.tweezer.1", slot + 1));
           }
       } else {
           tooltipAdder.accept(Component.translatable("tooltip.fetzisdisplays.shift_1"));
       }
    }
}
