/*
 * Provides the decorative items that lay out the creative tab in rows of nine. A banner row gives
 * nine copies of one banner item, each tagged with its slot index, so that each copy is a distinct
 * stack. Padding stacks fill the remainder of a row; a counter shared across calls gives each pad
 * a unique tag. init() must run so that the queued item registrations are submitted.
 */
package io.github.lorrilin.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.lorrilin.FetzisDisplays;
import io.github.lorrilin.items.CreativeBannerItem;
import io.github.lorrilin.items.CreativePaddingItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class creativeBannerInit {
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create("fetzisdisplays", Registries.ITEM);

    /**
     * Resolves to a texture location such as
     * fetzisdisplays:textures/creative_menu_banner/blocks_banner.png.
     */
    private static Identifier bannerTexture(String id) {
        return Identifier.fromNamespaceAndPath(
                "fetzisdisplays",
                "textures/creative_menu_banner/" + id + ".png"
        );
    }

    public static final RegistrySupplier<CreativeBannerItem> BLOCKS_BANNER =
            ITEMS.register("blocks_banner",
                    () -> new CreativeBannerItem("blocks_banner", bannerTexture("blocks_banner")));

    public static final RegistrySupplier<CreativeBannerItem> ITEMS_BANNER =
            ITEMS.register("items_banner",
                    () -> new CreativeBannerItem("items_banner", bannerTexture("items_banner")));

    public static final RegistrySupplier<CreativePaddingItem> CREATIVE_PAD =
            ITEMS.register("creative_pad", CreativePaddingItem::new);


    /**
     * Never resets, so pad_id values keep rising across every tab rebuild and no two pads share a
     * tag.
     */
    private static int padCounter = 0;

    /**
     * Returns exactly nine stacks, with banner_slot 0 to 8, which lets each stack know which slice
     * of the banner to draw.
     */
    public static List<ItemStack> row(RegistrySupplier<CreativeBannerItem> banner) {
        List<ItemStack> slots = new ArrayList<>(9);
        for (int i = 0; i < 9; i++) {
            ItemStack s = new ItemStack(banner.get());
            CompoundTag tag = new CompoundTag();
            tag.putInt("banner_slot", i);
            s.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            slots.add(s);
        }
        return slots;
    }

    /**
     * Works out how many pads finish the current row. For example, 13 items gives a remainder of
     * 4, so 5 pads are returned; 18 items gives a remainder of 0, so the list is empty.
     */
    public static List<ItemStack> padToNextRow(int currentItemCount) {
        int rem = currentItemCount % 9;
        if (rem == 0) return List.of();
        int needed = 9 - rem;
        List<ItemStack> pads = new ArrayList<>(needed);
        for (int i = 0; i < needed; i++) {
            ItemStack s = new ItemStack(CREATIVE_PAD.get());
            CompoundTag tag = new CompoundTag();
            tag.putInt("pad_id", padCounter++);
            s.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            pads.add(s);
        }
        return pads;
    }



    /**
     * ITEMS.register() flushes the three queued entries; until it runs, the suppliers above have
     * nothing to return.
     */
    public static void init() {
        FetzisDisplays.LOGGER.debug("[fetzisdisplays] Registered CREATIVE BANNERS for fetzisdisplays");
        ITEMS.register();
    }

}
