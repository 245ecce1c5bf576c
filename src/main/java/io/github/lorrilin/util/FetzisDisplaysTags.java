package io.github.lorrilin.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * A tag key only names the tag; its members come from the fetzisdisplays:heads tag data.
 */
public class FetzisDisplaysTags {

    public static class Items {
        /**
         * Heads and skulls; the renderers also accept the player head by its class.
         */
        public static final TagKey<Item> HEADS = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("fetzisdisplays", "heads"));
    }
}
