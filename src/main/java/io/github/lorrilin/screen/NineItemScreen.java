/*
 * Screen for the nine-slot rack menu, drawing the nine_stand texture behind the slots that
 * DisplayMenu lays out.
 */
package io.github.lorrilin.screen;

import io.github.lorrilin.menu.NineItemMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class NineItemScreen extends DisplayScreen<NineItemMenu> {

    public NineItemScreen(NineItemMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "nine_stand");
    }
}
