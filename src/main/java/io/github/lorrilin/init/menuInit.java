/*
 * Registers five menu types under the fetzisdisplays namespace through an Architectury registrar,
 * each built from a menu class constructor and exposed as a static supplier that other code can
 * reference. All registration happens in the static initializers, so loading the class is what
 * registers the menus; init only logs, and calling it forces that load.
 */
package io.github.lorrilin.init;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.Registrar;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.lorrilin.FetzisDisplays;
import io.github.lorrilin.menu.EightItemMenu;
import io.github.lorrilin.menu.FiveItemMenu;
import io.github.lorrilin.menu.NineItemMenu;
import io.github.lorrilin.menu.SingleItemMenu;
import io.github.lorrilin.menu.WorkbenchMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class menuInit {

    /**
     * Declared before the supplier fields for a reason: static initializers run in textual order,
     * so every register call below needs this registrar to be assigned already.
     */
    private static final Registrar<MenuType<?>> MENU_TYPES =
            DeferredRegister.create("fetzisdisplays", Registries.MENU).getRegistrar();

    // ── One registration per menu type ───────────────────────────────────────
    public static final RegistrySupplier<MenuType<SingleItemMenu>> SINGLE_STAND_MENU =
            register("single_stand_menu", () -> MenuRegistry.of(SingleItemMenu::new));

    public static final RegistrySupplier<MenuType<EightItemMenu>> EIGHT_STAND_MENU =
            register("eight_stand_menu", () -> MenuRegistry.of(EightItemMenu::new));

    public static final RegistrySupplier<MenuType<NineItemMenu>> NINE_STAND_MENU =
            register("nine_stand_menu", () -> MenuRegistry.of(NineItemMenu::new));

    public static final RegistrySupplier<MenuType<FiveItemMenu>> FIVE_STAND_MENU =
            register("five_stand_menu", () -> MenuRegistry.of(FiveItemMenu::new));

    public static final RegistrySupplier<MenuType<WorkbenchMenu>> WORKBENCH_MENU =
            register("workbench_menu", () -> MenuRegistry.of(WorkbenchMenu::new));

    /**
     * Builds the full identifier from the fixed namespace and the given path, so "workbench_menu"
     * becomes fetzisdisplays:workbench_menu, and hands the factory supplier to the registrar,
     * which returns a supplier for the registered type.
     */
    public static <T extends AbstractContainerMenu> RegistrySupplier<MenuType<T>> register(
            String name,
            Supplier<MenuType<T>> menuType) {
        return MENU_TYPES.register(Identifier.fromNamespaceAndPath("fetzisdisplays", name),
                menuType);
    }

    public static void init() {
        FetzisDisplays.LOGGER.debug("[fetzisdisplays] Registered MENUS for fetzisdisplays");
    }
}
