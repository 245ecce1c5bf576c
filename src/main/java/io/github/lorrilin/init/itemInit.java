/*
 * Registers the five tool items, each limited to a stack of one. registerItem sends every item
 * through FetzisDisplaysUtil and also records its handle in ItemList. The creative tab reads that
 * list, in declaration order, to show the items. init() must run so that the queued ITEMS entries
 * are submitted.
 */
package io.github.lorrilin.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.Registrar;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.lorrilin.FetzisDisplays;
import io.github.lorrilin.items.HammerItem;
import io.github.lorrilin.items.MagnifyingGlassItem;
import io.github.lorrilin.items.ProtractorItem;
import io.github.lorrilin.items.RulerItem;
import io.github.lorrilin.items.TweezerItem;
import io.github.lorrilin.util.FetzisDisplaysUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class itemInit {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("fetzisdisplays", Registries.ITEM);
    /**
     * Passed together with ITEMS to FetzisDisplaysUtil.registerItem on each call.
     */
    public static final Registrar<Item> ITEM_REGISTRAR = ITEMS.getRegistrar();

    /**
     * Filled during class initialization, one entry per registerItem call, so its order is the
     * order in which the fields are declared.
     */
    public static final List<RegistrySupplier<Item>> ItemList = new ArrayList<>();
    public static <T extends Item> RegistrySupplier<T> registerItem(String name, Supplier<T> itemSupplier) {
        RegistrySupplier<T> item = FetzisDisplaysUtil.registerItem(
                ITEMS,
                ITEM_REGISTRAR,
                Identifier.fromNamespaceAndPath("fetzisdisplays", name),
                itemSupplier
        );
        // This unchecked cast lets handles for item subtypes sit in one List of
        // RegistrySupplier<Item>.
        ItemList.add((RegistrySupplier<Item>) item);
        return item;
    }

    /**
     * Each tool passes its own name to itemProps as well as to registerItem, so both calls must be
     * changed together.
     */
    public static final RegistrySupplier<Item> TWEEZER = registerItem(
            "tweezer",
            () -> new TweezerItem(FetzisDisplaysUtil.itemProps("tweezer").stacksTo(1))
    );

    public static final RegistrySupplier<Item> HAMMER = registerItem(
            "hammer",
            () -> new HammerItem(FetzisDisplaysUtil.itemProps("hammer").stacksTo(1))
    );

    public static final RegistrySupplier<Item> PROTRACTOR = registerItem(
            "protractor",
            () -> new ProtractorItem(FetzisDisplaysUtil.itemProps("protractor").stacksTo(1))
    );

    public static final RegistrySupplier<Item> MAGNIFYING_GLASS = registerItem(
            "magnifying_glass",
            () -> new MagnifyingGlassItem(FetzisDisplaysUtil.itemProps("magnifying_glass").stacksTo(1))
    );

    public static final RegistrySupplier<Item> RULER = registerItem(
            "ruler",
            () -> new RulerItem(FetzisDisplaysUtil.itemProps("ruler").stacksTo(1))
    );


    /**
     * The log line comes before ITEMS.register(), which submits the queued items.
     */
    public static void init() {
        FetzisDisplays.LOGGER.debug("[fetzisdisplays] Registered ITEMS for fetzisdisplays");
        ITEMS.register();
    }

}
