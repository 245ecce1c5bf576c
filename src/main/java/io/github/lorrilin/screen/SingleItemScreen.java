/*
 * Screen for the one-item stand menu, drawing the single_stand texture behind the slot that
 * DisplayMenu lays out.
 */
package io.github.lorrilin.screen;

import io.github.lorrilin.menu.SingleItemMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SingleItemScreen extends DisplayScreen<SingleItemMenu> {

    public SingleItemScreen(SingleItemMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "single_stand");
    }
}
