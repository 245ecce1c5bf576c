/*
 * Registers the mod's single creative tab and fills it in a fixed grid. The grid starts with a
 * banner row, then all blocks, then padding to the row end, then a second banner row, then all
 * items. Banner and padding stacks come from creativeBannerInit, and the block and item lists come
 * from blockInit and itemInit. init() submits the queued tab registration.
 */
package io.github.lorrilin.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class creativeTabInit {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create("fetzisdisplays", Registries.CREATIVE_MODE_TAB);

    public static RegistrySupplier<CreativeModeTab> FETZISDISPLAYS_TAB = CREATIVE_MODE_TABS.register("fetzisdisplays_tab",
            () -> CreativeModeTab.builder(CreativeModeTab.Row.TOP, 1)
                    .icon(() -> new ItemStack(blockInit.GLASS_CLOCHE_RED.get()))
                    .title(Component.translatable("itemGroup.fetzisdisplays"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Counts only the blocks, since the banner row before them is always
                        // exactly nine and so leaves the row boundary unchanged.
                        int count = 0;

                        // PARENT_TAB_ONLY keeps banner stacks in this tab and out of the search
                        // tab.
                        for (ItemStack s : creativeBannerInit.row(creativeBannerInit.BLOCKS_BANNER)) {
                            output.accept(s, CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        }

                        for (RegistrySupplier<Block> blockSupplier : blockInit.BlockList) {
                            output.accept(blockSupplier.get());
                            count++;
                        }

                        // Fills the last block row so the items banner starts on a fresh row; for
                        // example, 30 blocks need 3 pads.
                        for (ItemStack s : creativeBannerInit.padToNextRow(count)) {
                            output.accept(s, CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        }

                        for (ItemStack s : creativeBannerInit.row(creativeBannerInit.ITEMS_BANNER)) {
                            output.accept(s, CreativeModeTab.TabVisibility.PARENT_TAB_ONLY);
                        }

                        // No padding follows, because nothing is placed after the items.
                        for (RegistrySupplier<Item> itemSupplier : itemInit.ItemList) {
                            output.accept(itemSupplier.get());
                        }
                    })

                    .build()
    );

    public static void init() {
        CREATIVE_MODE_TABS.register();
    }

}
