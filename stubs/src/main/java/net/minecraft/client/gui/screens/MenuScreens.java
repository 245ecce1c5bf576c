// Stand-in for Minecraft's menu-to-screen registry (net.minecraft.client.gui.screens): a map of screen constructors.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> CONSTRUCTORS = new HashMap<>();

    private MenuScreens() {
    }

    // U is bounded by Screen only: a bound naming T stops javac from typing implicit lambdas; register
    // still demands Screen & MenuAccess.
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    // A later registration for the same menu type replaces the earlier one.
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(
            MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        // Minecraft throws on a second registration for the same type. This stub overwrites.
        CONSTRUCTORS.put(type, constructor);
    }

    // The constructor registered for the type, or null.
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
        return (ScreenConstructor<T, ?>) CONSTRUCTORS.get(type);
    }
}
