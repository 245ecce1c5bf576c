// Stand-in for Minecraft's Ingredient (net.minecraft.world.item.crafting): the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    /** "ns:item", "#ns:tag" (read when the recipes load, after the tags), or a list of items. */
    public static final Codec<Ingredient> CODEC = Ingredient::parse;

    /** The accepted items by id. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buf, ingredient) -> {
        buf.writeVarInt(ingredient.items.size());
        ingredient.items.forEach(item -> buf.writeUtf(item.toString()));
    }, buf -> {
        List<Item> items = new ArrayList<>();
        for (int i = buf.readVarInt(); i > 0; i--) items.add(item(buf.readUtf()));
        return new Ingredient(items);
    });

    private final List<Item> items;

    private Ingredient(List<Item> items) {
        if (items.isEmpty()) throw new IllegalArgumentException("An ingredient needs at least one item");
        this.items = List.copyOf(items);
    }

    public static Ingredient of(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike item : items) list.add(item.asItem());
        return new Ingredient(list);
    }

    private static Ingredient parse(JsonElement json) {
        List<Item> items = new ArrayList<>();
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(e -> items.add(item(e.getAsString())));
        } else if (json.getAsString().startsWith("#")) {
            // The tag's members are copied when parsed, so a later tag reload does not reach this
            // ingredient; Minecraft's ingredient keeps the tag itself.
            items.addAll(BuiltInRegistries.ITEM.getTag(TagKey.create(Registries.ITEM, Identifier.parse(json.getAsString().substring(1)))));
        } else {
            items.add(item(json.getAsString()));
        }
        return new Ingredient(items);
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (item == null) throw new IllegalStateException("Unknown item " + id);
        return item;
    }

    public List<Item> items() {
        return items;
    }

    @Override
    public boolean test(ItemStack stack) {
        return items.contains(stack.getItem());
    }
}
