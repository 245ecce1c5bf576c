package io.github.lorrilin.menu;

import io.github.lorrilin.init.menuInit;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of racks A and D, eight slots in rows of five and three.
 */
public class EightItemMenu extends DisplayMenu {

    /**
     * The client's copy: its slots are filled from the server's, so an empty container will do.
     */
    public EightItemMenu(int containerId, Inventory inventory) {
        // The size must equal the count passed below, or checkContainerSize rejects the client's
        // container.
        this(containerId, inventory, new SimpleContainer(8));
    }

    public EightItemMenu(int containerId, Inventory inventory, Container container) {
        // 8 display slots, so the player's inventory starts at slot index 8.
        super(menuInit.EIGHT_STAND_MENU.get(), containerId, inventory, container, 8);
    }
}
