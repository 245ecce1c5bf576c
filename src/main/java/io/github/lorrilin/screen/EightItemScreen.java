/*
 * Screen for the eight-slot rack menu, drawing the eight_stand texture behind the slots that
 * DisplayMenu lays out.
 */
package io.github.lorrilin.screen;

import io.github.lorrilin.menu.EightItemMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class EightItemScreen extends DisplayScreen<EightItemMenu> {

    public EightItemScreen(EightItemMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, "eight_stand");
    }
}
