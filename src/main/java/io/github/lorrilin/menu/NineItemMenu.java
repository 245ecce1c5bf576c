package io.github.lorrilin.menu;

import io.github.lorrilin.init.menuInit;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of rack B, nine slots in rows of five and four.
 */
public class NineItemMenu extends DisplayMenu {

    /**
     * The client's copy: its slots are filled from the server's, so an empty container will do.
     */
    public NineItemMenu(int containerId, Inventory inventory) {
        // The size must equal the count passed below, or checkContainerSize rejects the client's
        // container.
        this(containerId, inventory, new SimpleContainer(9));
    }

    public NineItemMenu(int containerId, Inventory inventory, Container container) {
        // 9 display slots, so the player's inventory starts at slot index 9.
        super(menuInit.NINE_STAND_MENU.get(), containerId, inventory, container, 9);
    }
}
