// Stand-in for Minecraft's LocalPlayer (net.minecraft.client.player): the client's player, with its copy of open menus.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class LocalPlayer extends Player {
    /** The server's player for this client. */
    public ServerPlayer server;

    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /** Builds the client menu through its type and shows the screen registered for that type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AbstractContainerMenu openClientMenu(MenuType<?> type, int containerId, Component title) {
        AbstractContainerMenu menu = type.create(containerId, getInventory());
        containerMenu = menu;
        MenuScreens.ScreenConstructor constructor = MenuScreens.getConstructor((MenuType) type);
        if (constructor != null) Minecraft.getInstance().setScreen(constructor.create(menu, getInventory(), title));
        return menu;
    }

    public void closeClientMenu() {
        containerMenu = null;
        Minecraft.getInstance().setScreen(null);
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        // Messages that are not overlays are dropped. Minecraft's player adds them to the chat.
        if (overlay) Minecraft.getInstance().gui.setOverlayMessage(message, false);
    }
}
