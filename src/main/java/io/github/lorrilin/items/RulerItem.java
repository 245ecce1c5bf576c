/*
 * Keeps a vertical offset and horizontal distances in the item stack's custom data, and copies
 * them onto a display block when the player sneaks and uses the item on it. The stored mode
 * decides which value adjustScrollDistance changes. Split mode decides whether the horizontal
 * offset is one combined "scroll_xz" value or separate "scroll_x" and "scroll_z" values, with
 * "xz_axis" picking which of the two is adjusted. firstUseCheck seeds these settings once, useOn
 * writes them to the block entity on the server only, and the tooltip shows the stored values
 * divided by 100.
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

public class RulerItem extends Item {
    public RulerItem(Properties properties) {
        super(properties);
    }

    /**
     * Runs only while "first_use" is absent, seeding vertical mode, split off and axis "x" for
     * each key not already present. After that, keys that go missing are not restored, and readers
     * fall back to their own defaults.
     */
    public static void firstUseCheck(ItemStack stack, Level level, InteractionHand hand) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!tag.contains("first_use")) {
            tag.putBoolean("first_use", true);
            if (!tag.contains("scroll_mode")) {
                tag.putString("scroll_mode", "vertical");
            }
            if (!tag.contains("xz_split_mode")) {
                tag.putBoolean("xz_split_mode", false);
            }
            if (!tag.contains("xz_axis")) {
                tag.putString("xz_axis", "x");
            }
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

            // As on the protractor, the logical client, for a ruler used from the main hand, sends
            // the seeded tag to the server and puts the stack back into the main hand.
            if (level.isClientSide() && hand == InteractionHand.MAIN_HAND) { // Only send packet from client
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
        ItemStack ruler = ctx.getItemInHand();

        // First use check
        firstUseCheck(ruler, world, ctx.getHand());

        // Sneaking + GlassCloche
        if (player.isCrouching() && state.getBlock() instanceof GlassCloche) {
            // Read after firstUseCheck, so on a first use the seeded split flag is already
            // present.
            CompoundTag tag = ruler.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

            // Missing distances read as 0 and a missing split flag as false, so the combined value
            // is used.
            int y = tag.getIntOr("scroll_y", 0);
            boolean xzSplit = tag.getBooleanOr("xz_split_mode", false);

            BlockEntity be = world.getBlockEntity(pos);

            if (!world.isClientSide() && be instanceof GlassClocheBlockEntity cloche) {
                // The vertical offset and split flag are always written. The split flag is copied
                // so the entity knows which horizontal values apply.
                cloche.setY(y);
                cloche.setXZSplitMode(xzSplit);

                // With split on, x and z are written and the entity's combined value is left as it
                // was. With split off, only the combined value is written and x and z keep their
                // old values.
                if (xzSplit) {
                    int x = tag.getIntOr("scroll_x", 0);
                    int z = tag.getIntOr("scroll_z", 0);
                    cloche.setX(x);
                    cloche.setZ(z);
                } else {
                    int xz = tag.getIntOr("scroll_xz", 0);
                    cloche.setXZ(xz);
                }
                // One setChanged after all setters marks the entity as modified so the new values
                // are saved.
                cloche.setChanged();

                // With a null player, the server plays the sound for every nearby player,
                // including the user.
                world.playSound(null, pos, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0f, 1.2f);
            }

            // Returned on both logical sides, so the use counts as handled even on the client,
            // where nothing was written.
            return InteractionResult.SUCCESS;
        }
        // Sneaking + KatanaStand
        if (player.isCrouching() && state.getBlock() instanceof KatanaStand) {
            CompoundTag tag = ruler.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

            int y = tag.getIntOr("scroll_y", 0);
            boolean xzSplit = tag.getBooleanOr("xz_split_mode", false);

            BlockEntity be = world.getBlockEntity(pos);

            if (!world.isClientSide() && be instanceof KatanaStandBlockEntity kse) {
                kse.setY(y);
                kse.setXZSplitMode(xzSplit);

                if (xzSplit) {
                    int x = tag.getIntOr("scroll_x", 0);
                    int z = tag.getIntOr("scroll_z", 0);
                    kse.setX(x);
                    kse.setZ(z);
                } else {
                    int xz = tag.getIntOr("scroll_xz", 0);
                    kse.setXZ(xz);
                }
                kse.setChanged();

                world.playSound(null, pos, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0f, 1.2f);
            }

            return InteractionResult.SUCCESS;
        }
        // Sneaking + HorizontalWallHolder
        else if (player.isCrouching() && state.getBlock() instanceof HorizontalWallHolder) {
            CompoundTag tag = ruler.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

            int y = tag.getIntOr("scroll_y", 0);
            boolean xzSplit = tag.getBooleanOr("xz_split_mode", false);

            BlockEntity be = world.getBlockEntity(pos);

            if (!world.isClientSide() && be instanceof HorizontalWallHolderBlockEntity hwhe) {
                hwhe.setY(y);
                hwhe.setXZSplitMode(xzSplit);

                if (xzSplit) {
                    int x = tag.getIntOr("scroll_x", 0);
                    int z = tag.getIntOr("scroll_z", 0);
                    hwhe.setX(x);
                    hwhe.setZ(z);
                } else {
                    int xz = tag.getIntOr("scroll_xz", 0);
                    hwhe.setXZ(xz);
                }
                hwhe.setChanged();

                world.playSound(null, pos, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0f, 1.2f);
            }

            return InteractionResult.SUCCESS;
        }
        // Sneaking + VerticalWallHolder
        else if (player.isCrouching() && state.getBlock() instanceof VerticalWallHolder) {
            CompoundTag tag = ruler.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

            int y = tag.getIntOr("scroll_y", 0);
            boolean xzSplit = tag.getBooleanOr("xz_split_mode", false);

            BlockEntity be = world.getBlockEntity(pos);

            if (!world.isClientSide() && be instanceof VerticalWallHolderBlockEntity vwhe) {
                vwhe.setY(y);
                vwhe.setXZSplitMode(xzSplit);

                if (xzSplit) {
                    int x = tag.getIntOr("scroll_x", 0);
                    int z = tag.getIntOr("scroll_z", 0);
                    vwhe.setX(x);
                    vwhe.setZ(z);
                } else {
                    int xz = tag.getIntOr("scroll_xz", 0);
                    vwhe.setXZ(xz);
                }
                vwhe.setChanged();

                world.playSound(null, pos, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0f, 1.2f);
            }

            return InteractionResult.SUCCESS;
        }
        // Sneaking + MultiSlotDisplay (per-slot mode)
        else if (player.isCrouching()) {
            BlockEntity be = world.getBlockEntity(pos);
            if (be instanceof MultiSlotDisplayEntity rack) {
                CompoundTag tag = ruler.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                int y = tag.getIntOr("scroll_y", 0);
                boolean xzSplit = tag.getBooleanOr("xz_split_mode", false);

                if (!world.isClientSide()) {
                    // Only the rack's active slot receives the values, following the same split
                    // rules as the single-item displays.
                    int slot = rack.getActiveSlot();
                    rack.setSlotY(slot, y);
                    rack.setSlotXZSplitMode(slot, xzSplit);
                    if (xzSplit) {
                        rack.setSlotX(slot, tag.getIntOr("scroll_x", 0));
                        rack.setSlotZ(slot, tag.getIntOr("scroll_z", 0));
                    } else {
                        rack.setSlotXZ(slot, tag.getIntOr("scroll_xz", 0));
                    }
                    // Marks the active slot as customized once its values have been written.
                    rack.setSlotCustomized(slot, true);
                    world.playSound(null, pos, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0f, 1.2f);
                }
                return InteractionResult.SUCCESS;
            }
        }

        // Reached when not sneaking, or when sneaking on a block with no matching entity.
        return super.useOn(ctx);
    }

    /**
     * Without shift held, adds only a hint line. With shift, adds the header lines and then one
     * line per stored key. The axis line appears only while split mode is on. The x, z and
     * combined distance lines appear whenever their keys exist, whatever the split setting.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);
        if (FetzisDisplaysUtil.hasShiftDown()) {
            tooltip.accept(Component.translatable("tooltip.fetzisdisplays.shift_2"));
            tooltip.accept(Component.empty());
            tooltip.accept(Component.translatable("tooltip.ruler.3"));
            tooltip.accept(Component.empty());

            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

            // Scroll mode
            if (tag.contains("scroll_mode")) {
                // A mode other than "horizontal" or "vertical" adds no mode line.
                String mode = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getStringOr("scroll_mode", "");
                if (mode.equals("horizontal")) {
                    tooltip.accept(Component.translatable("tooltip.ruler.mode", Component.translatable("tooltip.ruler.hor")));
                }
                else if (mode.equals("vertical")) {
                    tooltip.accept(Component.translatable("tooltip.ruler.mode", Component.translatable("tooltip.ruler.ver")));
                }
            }

            // XZ Split mode
            if (tag.contains("xz_split_mode")) {
                boolean xzSplit = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBooleanOr("xz_split_mode", false);
                if (xzSplit) {
                    tooltip.accept(Component.translatable("tooltip.ruler.xz_split", Component.translatable("tooltip.ruler.split_on")));

                    // Show if x or z axis is used
                    if (tag.contains("xz_axis")) {
                        // An axis other than "x" or "z" adds no axis line.
                        String axis = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getStringOr("xz_axis", "");
                        if (axis.equals("x")) {
                            tooltip.accept(Component.translatable("tooltip.ruler.current_axis", Component.translatable("tooltip.ruler.axis_x")));
                        }
                        else if (axis.equals("z")) {
                            tooltip.accept(Component.translatable("tooltip.ruler.current_axis", Component.translatable("tooltip.ruler.axis_z")));
                        }
                    }
                } else {
                    tooltip.accept(Component.translatable("tooltip.ruler.xz_split", Component.translatable("tooltip.ruler.split_off")));
                }
            }

            // XZ Distance
            if (tag.contains("scroll_xz")) {
                int xz = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr("scroll_xz", 0);
                // Stored values are whole hundredths, so a stored 25 is shown as 0.25 and the
                // clamped maximum of 100 as 1.0.
                float xzFloat = xz / 100.0F;
                tooltip.accept(Component.translatable("tooltip.ruler.1", xzFloat));
            }

            // X Distance
            if (tag.contains("scroll_x")) {
                int x = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr("scroll_x", 0);
                float xFloat = x / 100.0F;
                tooltip.accept(Component.translatable("tooltip.ruler.x", xFloat));
            }

            // Z Distance
            if (tag.contains("scroll_z")) {
                int z = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr("scroll_z", 0);
                float zFloat = z / 100.0F;
                tooltip.accept(Component.translatable("tooltip.ruler.z", zFloat));
            }

            // Y Distance
            if (tag.contains("scroll_y")) {
                int y = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr("scroll_y", 0);
                float yFloat = y / 100.0F;
                tooltip.accept(Component.translatable("tooltip.ruler.2", yFloat));
            }
        }
        else {
            tooltip.accept(Component.translatable("tooltip.fetzisdisplays.shift_1"));
        }
    }

    /**
     * Moves the distance the ruler's mode names by delta, clamped to 0..100 like the magnifying
     * glass's scale: "scroll_y" in vertical mode (also when no mode is stored); in horizontal mode
     * "scroll_xz", or while split mode is on "scroll_x" or "scroll_z" by "xz_axis".
     */
    public static void adjustScrollDistance(ItemStack stack, int delta) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        String key;
        // Any stored mode other than "horizontal", including a missing one, selects "scroll_y".
        if (!tag.getStringOr("scroll_mode", "vertical").equals("horizontal")) {
            key = "scroll_y";
        } else if (tag.getBooleanOr("xz_split_mode", false)) {
            // Any axis other than "z", including a missing one, selects "scroll_x".
            key = tag.getStringOr("xz_axis", "x").equals("z") ? "scroll_z" : "scroll_x";
        } else {
            key = "scroll_xz";
        }
        // A missing value starts at 0. For example, 95 with delta 10 gives 105, which is clamped
        // to 100, and 3 with delta -5 gives -2, which is clamped to 0.
        int next = Math.max(0, Math.min(100, tag.getIntOr(key, 0) + delta));

        tag.putInt(key, next);
        // Replaces the stack's custom data. Nothing is sent to the server from here.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
}
