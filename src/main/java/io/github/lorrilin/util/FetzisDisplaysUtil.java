package io.github.lorrilin.util;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.Registrar;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Helpers for properties and registration. Every entry is queued on the DeferredRegister only: the
 * Registrar registers at once, so using it as well would register each entry twice. The callers
 * pass it all the same, and it stays unused.
 */
public class FetzisDisplaysUtil {

    /**
     * Items need their id in the properties before they are built.
     */
    public static Item.Properties itemProps(String name) {
        // The id is fetzisdisplays:name, so name must be the same path the item is registered
        // under.
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("fetzisdisplays", name)));
    }

    /**
     * Blocks need their id in the properties before they are built.
     */
    public static BlockBehaviour.Properties blockProps(String name, Block copyFrom) {
        // All of copyFrom's properties are kept and only the id is set anew, so the block gets
        // copyFrom's properties under its own id.
        return BlockBehaviour.Properties.ofFullCopy(copyFrom).setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("fetzisdisplays", name)));
    }

    /**
     * Only the id's path is passed, so the namespace is always the DeferredRegister's own.
     */
    public static <T extends Item> RegistrySupplier<T> registerItem(DeferredRegister<Item> items, Registrar<Item> itemRegistrar, Identifier id, Supplier<T> item) {
        return items.register(id.getPath(), item);
    }

    /**
     * Also queues the block's item under the same id. The item is built from the registered block,
     * not a fresh one, which works because blocks are registered before items.
     */
    public static <T extends Block> RegistrySupplier<T> registerWithItem(DeferredRegister<Block> blocks, Registrar<Block> blockRegistrar,
                                                                          DeferredRegister<Item> items, Registrar<Item> itemRegistrar,
                                                                          Identifier id, Supplier<T> block) {
        // registered.get() is read inside the item supplier, when the item is built, not here
        // where the block is only queued.
        RegistrySupplier<T> registered = blocks.register(id.getPath(), block);
        items.register(id.getPath(), () -> new BlockItem(registered.get(), itemProps(id.getPath())));
        return registered;
    }

    /**
     * For blocks that get no item under their id.
     */
    public static <T extends Block> RegistrySupplier<T> registerWithoutItem(DeferredRegister<Block> blocks, Registrar<Block> blockRegistrar, Identifier id, Supplier<T> block) {
        return blocks.register(id.getPath(), block);
    }

    /**
     * Called from tooltips, so only ever on the client.
     */
    public static boolean hasShiftDown() {
        return Minecraft.getInstance().hasShiftDown();
    }
}
