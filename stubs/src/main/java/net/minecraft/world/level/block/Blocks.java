// Stand-in for Minecraft's block constants (net.minecraft.world.level.block): the game's blocks the mod names.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final String[] WOODS = {"oak", "birch", "spruce", "dark_oak", "acacia", "mangrove", "crimson", "warped", "jungle", "bamboo", "cherry", "pale_oak"};
    public static final String[] COLOURS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};
    public static final Map<String, Block> PLANKS = new LinkedHashMap<>();
    public static final Map<String, Block> STAINED_GLASS = new LinkedHashMap<>();

    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block GLASS = register("glass");
    public static final Block IRON_BLOCK = register("iron_block");
    public static final Block PLAYER_HEAD = register("player_head");

    static {
        for (String wood : WOODS) PLANKS.put(wood, register(wood + "_planks"));
        for (String colour : COLOURS) STAINED_GLASS.put(colour, register(colour + "_stained_glass"));
    }

    public static final Block OAK_PLANKS = PLANKS.get("oak");
    public static final Block BIRCH_PLANKS = PLANKS.get("birch");
    public static final Block SPRUCE_PLANKS = PLANKS.get("spruce");
    public static final Block DARK_OAK_PLANKS = PLANKS.get("dark_oak");
    public static final Block ACACIA_PLANKS = PLANKS.get("acacia");
    public static final Block MANGROVE_PLANKS = PLANKS.get("mangrove");
    public static final Block CRIMSON_PLANKS = PLANKS.get("crimson");
    public static final Block WARPED_PLANKS = PLANKS.get("warped");
    public static final Block JUNGLE_PLANKS = PLANKS.get("jungle");
    public static final Block BAMBOO_PLANKS = PLANKS.get("bamboo");
    public static final Block CHERRY_PLANKS = PLANKS.get("cherry");
    public static final Block PALE_OAK_PLANKS = PLANKS.get("pale_oak");

    private static Block register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // Every block here is a plain Block with default settings, unlike the game, where air,
        // glass, stained glass and heads are their own kinds with their own shapes and settings;
        // glass here occludes and the head is a full cube.
        return BuiltInRegistries.BLOCK.register(id, new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    }

    private Blocks() {
    }
}
