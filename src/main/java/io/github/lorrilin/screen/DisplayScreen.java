/*
 * Shared screen for the display menus: each subclass names a texture under fetzisdisplays
 * textures/gui, and renderBg draws it at the screen's corner.
 */
package io.github.lorrilin.screen;

import io.github.lorrilin.menu.DisplayMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of the display menus: a plain 176x166 background; the slots, items and labels are drawn
 * by AbstractContainerScreen.
 */
public abstract class DisplayScreen<T extends DisplayMenu> extends AbstractContainerScreen<T> {

    private final Identifier texture;

    protected DisplayScreen(T menu, Inventory inventory, Component title, String textureName) {
        super(menu, inventory, title);
        // For example, textureName "five_stand" resolves to
        // fetzisdisplays:textures/gui/five_stand.png.
        this.texture = Identifier.fromNamespaceAndPath("fetzisdisplays", "textures/gui/" + textureName + ".png");
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Copies from the texture's top-left corner, so the image must be at least imageWidth by
        // imageHeight.
        graphics.blit(texture, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }
}
