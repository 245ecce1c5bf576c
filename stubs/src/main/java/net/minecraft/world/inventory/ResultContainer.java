// Stand-in for Minecraft's ResultContainer (net.minecraft.world.inventory): one stack, whatever the index.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ResultContainer implements Container {
    private ItemStack stack = ItemStack.EMPTY;

    @Override public int getContainerSize() { return 1; }
    @Override public boolean isEmpty() { return stack.isEmpty(); }
    @Override public ItemStack getItem(int slot) { return stack; }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = stack;
        stack = ItemStack.EMPTY;
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return removeItem(slot, 0);
    }

    @Override public void setItem(int slot, ItemStack stack) { this.stack = stack; }
    @Override public void setChanged() { }
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { stack = ItemStack.EMPTY; }
}
