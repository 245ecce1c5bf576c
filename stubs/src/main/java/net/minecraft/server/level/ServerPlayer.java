// Stand-in for Minecraft's ServerPlayer (net.minecraft.server.level): opens server menus and their client copies.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    private int containerCounter;
    /** The connected client's player, or null for a player without a client. */
    public LocalPlayer client;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /** Makes the server menu, then has the client build its copy through the menu type and show its screen. */
    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        if (client != null) {
            menu.setRemote(client.openClientMenu(menu.getType(), containerCounter, provider.getDisplayName()));
            menu.broadcastChanges();
        }
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            containerMenu.broadcastChanges();
        }
        super.closeContainer();
        if (client != null) client.closeClientMenu();
    }
}
