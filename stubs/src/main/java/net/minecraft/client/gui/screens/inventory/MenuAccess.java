// Stand-in for Minecraft's screen-with-menu interface (net.minecraft.client.gui.screens.inventory).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu> {
    T getMenu();
}
