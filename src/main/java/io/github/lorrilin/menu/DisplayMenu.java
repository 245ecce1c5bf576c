package io.github.lorrilin.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Shared menu of the display stands and racks: the display slots come first (0..size-1), then the
 * 36 slots of the player's inventory. The stands differ only in their menu type and slot count.
 */
public abstract class DisplayMenu extends AbstractContainerMenu {

    private final Container container;
    private final int size;

    protected DisplayMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int size) {
        super(type, containerId);
        // Throws if the container holds fewer than size slots, so each entity's slot count must
        // match its menu.
        checkContainerSize(container, size);
        this.container = container;
        this.size = size;

        // Rows of up to 5 slots, each row centred in the 176 wide screen and the rows centred
        // around y 35, so a single slot sits at 80,35.
        int rows = (size + 4) / 5;
        for (int i = 0; i < size; i++) {
            // Slots left from this row's start, capped at 5, so only the last row can be short.
            int inRow = Math.min(5, size - i / 5 * 5);
            // For 8 slots: rows is 2; slot 0 in a row of 5 goes to 44,26; slot 5 in a row of 3
            // goes to 62,44.
            this.addSlot(new Slot(container, i, 89 - inRow * 9 + i % 5 * 18, 35 - (rows - 1) * 9 + i / 5 * 18) {
                // The block entity decides what it shows, e.g. the horse armor stand only horse
                // armor.
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return container.canPlaceItem(getContainerSlot(), stack);
                }
            });
        }
        // Player slots start at index size, the boundary quickMoveStack splits on.
        this.addStandardInventorySlots(inventory, 8, 84);
    }

    /**
     * Shift-click moves a display stack into the inventory (hotbar end first) and an inventory
     * stack into the first display slot that takes it.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();

        if (index < size) {
            if (!this.moveItemStackTo(stack, size, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, 0, size, false)) {
            return ItemStack.EMPTY;
        }

        // An emptied slot is set to EMPTY; otherwise setChanged lets the container see the smaller
        // count.
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // A non-empty return lets the caller repeat the move while the slot holds the same item;
        // EMPTY stops it.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
