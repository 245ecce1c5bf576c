// Stand-in for Minecraft's ItemStack (net.minecraft.world.item): an item, a count and data components over the item's defaults.
package net.minecraft.world.item;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    /**
     * Writes only id and count, so components are lost; Minecraft's codec also carries the stack's
     * component changes.
     */
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("id").forGetter(s -> s.getItem().toString()),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount)
    ).apply(inst, (id, count) -> new ItemStack(itemById(id), count)));

    /** The id, the count, then the components this stack sets (custom data, name, dye colour) as NBT. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buf, stack) -> {
        buf.writeVarInt(stack.getCount());
        if (!stack.isEmpty()) {
            buf.writeUtf(stack.getItem().toString());
            // Minecraft's stream codec instead sends the item as a registry id and every component
            // the stack changes, not just these three.
            buf.writeNbt(stack.saveComponents());
        }
    }, buf -> {
        int count = buf.readVarInt();
        if (count <= 0) return EMPTY;
        ItemStack stack = new ItemStack(itemById(buf.readUtf()), count);
        stack.loadComponents(buf.readNbt());
        return stack;
    });

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    static Item itemById(String id) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (item == null) throw new JsonParseException("Unknown item " + id);
        return item;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() { return isEmpty() ? 0 : count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.putAll(components);
        return copy;
    }

    public int getMaxStackSize() {
        // Reads the item's default only; Minecraft reads the stack's own max_stack_size component,
        // so a change made on one stack counts there.
        return isEmpty() ? 64 : item.getDefaultMaxStackSize();
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.isInTag(getItem(), tag);
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (components.containsKey(type)) return (T) components.get(type);
        return isEmpty() ? null : item.components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : getItem().getName(this);
    }

    public void onCraftedBy(Player player, int amount) {
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && Objects.equals(a.components, b.components);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    /** The components this stack sets itself, as NBT (the item's own defaults are not written). */
    public CompoundTag saveComponents() {
        CompoundTag tag = new CompoundTag();
        CustomData data = (CustomData) components.get(DataComponents.CUSTOM_DATA);
        if (data != null) tag.put("custom_data", data.copyTag());
        Component name = (Component) components.get(DataComponents.CUSTOM_NAME);
        // Only the name's plain text is kept, so its styling is lost after a load.
        if (name != null) tag.putString("custom_name", name.getString());
        DyedItemColor dye = (DyedItemColor) components.get(DataComponents.DYED_COLOR);
        if (dye != null) tag.putInt("dyed_color", dye.rgb());
        return tag;
    }

    public void loadComponents(CompoundTag tag) {
        tag.getCompound("custom_data").ifPresent(data -> set(DataComponents.CUSTOM_DATA, CustomData.of(data)));
        if (tag.contains("custom_name")) set(DataComponents.CUSTOM_NAME, Component.literal(tag.getStringOr("custom_name", "")));
        if (tag.contains("dyed_color")) set(DataComponents.DYED_COLOR, new DyedItemColor(tag.getIntOr("dyed_color", 0)));
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
