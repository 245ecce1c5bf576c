// Stand-in for Architectury's MenuRegistry (dev.architectury.registry.menu): menu types and their screens.
package dev.architectury.registry.menu;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuRegistry {
    public static <T extends AbstractContainerMenu> MenuType<T> of(MenuType.MenuSupplier<T> supplier) {
        return new MenuType<>(supplier);
    }

    public static <H extends AbstractContainerMenu, S extends Screen & MenuAccess<H>> void registerScreenFactory(MenuType<? extends H> type, ScreenFactory<H, S> factory) {
        @SuppressWarnings("unchecked")
        MenuType<H> menuType = (MenuType<H>) type;
        MenuScreens.register(menuType, factory::create);
    }

    @FunctionalInterface
    public interface ScreenFactory<H extends AbstractContainerMenu, S extends Screen & MenuAccess<H>> {
        S create(H menu, Inventory inventory, Component title);
    }

    private MenuRegistry() {
    }
}
