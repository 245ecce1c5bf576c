/*
 * Screen for the five-slot rack menu, drawing the five_stand texture behind the slots that
 * DisplayMenu lays out.
 */
package io.github.lorrilin.screen;

import io.github.lorrilin.menu.FiveItemMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FiveItemScreen extends DisplayScreen<FiveItemMenu> {

    public FiveItemScreen(FiveItemMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "five_stand");
    }
}
