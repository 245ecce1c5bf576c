// Stand-in for Minecraft's item constants (net.minecraft.world.item): the game's items the mod and its data name.
package net.minecraft.world.item;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", Item::new);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item GLASS = block(Blocks.GLASS);
    public static final Item IRON_BLOCK = block(Blocks.IRON_BLOCK);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item STICK = register("stick", Item::new);
    public static final Item APPLE = register("apple", Item::new);
    public static final Item WOODEN_SWORD = tool("wooden_sword");
    public static final Item STONE_SWORD = tool("stone_sword");
    public static final Item IRON_SWORD = tool("iron_sword");
    public static final Item GOLDEN_SWORD = tool("golden_sword");
    public static final Item DIAMOND_SWORD = tool("diamond_sword");
    public static final Item NETHERITE_SWORD = tool("netherite_sword");
    public static final Item PLAYER_HEAD = register("player_head", p -> new PlayerHeadItem(Blocks.PLAYER_HEAD, p));
    /**
     * Mob heads are plain items in this stub and place nothing; in Minecraft they are block items
     * that place their skull.
     */
    public static final Item ZOMBIE_HEAD = register("zombie_head", Item::new);
    public static final Item CREEPER_HEAD = register("creeper_head", Item::new);
    public static final Item SKELETON_SKULL = register("skeleton_skull", Item::new);
    public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull", Item::new);
    public static final Item DRAGON_HEAD = register("dragon_head", Item::new);
    public static final Item PIGLIN_HEAD = register("piglin_head", Item::new);
    public static final Item LEATHER_HORSE_ARMOR = horseArmor("leather");
    public static final Item IRON_HORSE_ARMOR = horseArmor("iron");
    public static final Item GOLDEN_HORSE_ARMOR = horseArmor("gold");
    public static final Item DIAMOND_HORSE_ARMOR = horseArmor("diamond");

    static {
        Blocks.PLANKS.values().stream().filter(b -> b != Blocks.OAK_PLANKS).forEach(Items::block);
        Blocks.STAINED_GLASS.values().forEach(Items::block);
    }

    private static Item register(String name, Function<Item.Properties, Item> factory) {
        return register(name, factory, new Item.Properties());
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.ITEM.register(id, factory.apply(properties.setId(ResourceKey.create(Registries.ITEM, id))));
    }

    private static Item block(Block block) {
        return register(block.arch$registryName().getPath(), p -> new BlockItem(block, p));
    }

    /**
     * Only the stack limit is set here; Minecraft's swords also carry durability, attack and tool
     * components.
     */
    private static Item tool(String name) {
        return register(name, Item::new, new Item.Properties().stacksTo(1));
    }

    /** Horse armor draws with the equipment asset of its material ("gold" for golden armor). */
    private static Item horseArmor(String material) {
        var asset = ResourceKey.create(Registries.EQUIPMENT_ASSET, Identifier.withDefaultNamespace(material));
        String name = (material.equals("gold") ? "golden" : material) + "_horse_armor";
        return register(name, Item::new, new Item.Properties().stacksTo(1).component(DataComponents.EQUIPPABLE, new Equippable(Optional.of(asset))));
    }

    private Items() {
    }
}
