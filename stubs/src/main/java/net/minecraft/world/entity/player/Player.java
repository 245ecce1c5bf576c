// Stand-in for Minecraft's Player (net.minecraft.world.entity.player): inventory, hands, menus and reach.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /**
     * Fixed here; Minecraft's Player reads this reach from its block interaction range attribute,
     * whose default is 4.5.
     */
    private static final double REACH = 4.5;

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private ItemStack offhand = ItemStack.EMPTY;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, String name) {
        super(null, level);
        this.name = name;
    }

    public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public boolean isSpectator() { return false; }
    /**
     * Stays 1.62 here even when crouching, unlike Minecraft's Player, whose eye height follows its
     * pose.
     */
    @Override public float getEyeHeight() { return 1.62f; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : offhand;
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setItem(inventory.getSelectedSlot(), stack);
        } else {
            offhand = stack;
        }
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        // Minecraft's Player falls back to its own inventory menu here; this stub leaves no menu
        // open at all.
        containerMenu = null;
    }

    public void displayClientMessage(Component message, boolean overlay) {
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level().playSound(this, blockPosition(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    /** Whether the block is within reach (plus the buffer) of the player's eyes. */
    public boolean canInteractWithBlock(BlockPos pos, double buffer) {
        double eyeY = getY() + getEyeHeight();
        double dx = Math.max(Math.max(pos.getX() - getX(), getX() - pos.getX() - 1), 0);
        double dy = Math.max(Math.max(pos.getY() - eyeY, eyeY - pos.getY() - 1), 0);
        double dz = Math.max(Math.max(pos.getZ() - getZ(), getZ() - pos.getZ() - 1), 0);
        double reach = REACH + buffer;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    public void drop(ItemStack stack, boolean thrownFromHand) {
        level().addFreshEntity(new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack));
    }
}
