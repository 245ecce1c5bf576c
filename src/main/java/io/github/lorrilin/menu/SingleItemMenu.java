package io.github.lorrilin.menu;

import io.github.lorrilin.init.menuInit;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the one-item stands: katana stand, glass cloche, wall holders and horse armor stand.
 */
public class SingleItemMenu extends DisplayMenu {

    /**
     * The client's copy: its slots are filled from the server's, so an empty container will do.
     */
    public SingleItemMenu(int containerId, Inventory inventory) {
        // The size must equal the count passed below, or checkContainerSize rejects the client's
        // container.
        this(containerId, inventory, new SimpleContainer(1));
    }

    public SingleItemMenu(int containerId, Inventory inventory, Container container) {
        // One slot, which the layout places at 80,35; the player's inventory starts at index 1.
        super(menuInit.SINGLE_STAND_MENU.get(), containerId, inventory, container, 1);
    }
}
