package io.github.lorrilin.menu;

import io.github.lorrilin.init.menuInit;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of rack C, five slots in one row.
 */
public class FiveItemMenu extends DisplayMenu {

    /**
     * The client's copy: its slots are filled from the server's, so an empty container will do.
     */
    public FiveItemMenu(int containerId, Inventory inventory) {
        // The size must equal the count passed below, or checkContainerSize rejects the client's
        // container.
        this(containerId, inventory, new SimpleContainer(5));
    }

    public FiveItemMenu(int containerId, Inventory inventory, Container container) {
        // 5 display slots, one row, so the player's inventory starts at index 5.
        super(menuInit.FIVE_STAND_MENU.get(), containerId, inventory, container, 5);
    }
}
