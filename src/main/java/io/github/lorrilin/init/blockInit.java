/*
 * Declares every block of the mod as a static field and queues each one in an Architectury
 * deferred register for the vanilla block registry. Each field is filled by one of two private
 * helpers that pass a name and a block-building lambda on to FetzisDisplaysUtil. The first helper
 * also passes the item register from itemInit, and it appends the result to BlockList. Because all
 * of this sits in static initializers, the queuing happens while the class initializes, in
 * declaration order. A later call to init() then hands the filled register to the platform.
 */
package io.github.lorrilin.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.Registrar;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.lorrilin.FetzisDisplays;
import io.github.lorrilin.blocks.GlassCloche;
import io.github.lorrilin.blocks.HorizontalWallHolder;
import io.github.lorrilin.blocks.HorseArmorStand;
import io.github.lorrilin.blocks.KatanaStand;
import io.github.lorrilin.blocks.VerticalRackA;
import io.github.lorrilin.blocks.VerticalRackB;
import io.github.lorrilin.blocks.VerticalRackC;
import io.github.lorrilin.blocks.VerticalRackD;
import io.github.lorrilin.blocks.VerticalWallHolder;
import io.github.lorrilin.blocks.Workbench;
import io.github.lorrilin.util.FetzisDisplaysUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Every member is static; the class has no instance state. Field order is significant: Java runs
 * static initializers from top to bottom. The register, its registrar and the list must therefore
 * be declared above the first register(...) call that reads them.
 */
public class blockInit {

	// Blöcke
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create("fetzisdisplays",
			Registries.BLOCK);
	/**
	 * Registrar view of BLOCKS, fetched once while the class initializes and passed together with
	 * BLOCKS to both helpers. BLOCKS is bound to the vanilla block registry key and the namespace
	 * literal "fetzisdisplays". Both helpers repeat that literal when they build identifiers, so a
	 * change to it has to be made in all three places.
	 */
	public static final Registrar<Block> BLOCK_REGISTRAR = BLOCKS.getRegistrar();
	/**
	 * Collects the suppliers that register(...) returns, in field declaration order.
	 * GLASS_CLOCHE_BLACK is at index 0, KATANA_STAND_OAK at 16, OAK_HORIZONTAL_WALL_HOLDER at 28
	 * and WORKBENCH at 112, which gives 113 entries in all. WORKBENCH_SAW is not included, because
	 * registerWithoutItem never adds to the list. This declaration must stay above the first
	 * register(...) call. If it were declared later, the field would still be null when register
	 * tried to add to it, and class initialization would fail with a NullPointerException.
	 */
	public static final List<RegistrySupplier<Block>> BlockList = new ArrayList<>();

	/**
	 * Pattern shared by every entry below. The first string becomes the registry path under
	 * fetzisdisplays, and the lambda builds the block only when something calls it, which is the
	 * form a deferred register expects. The properties start from what blockProps returns for the
	 * name and a vanilla base block, here glass. noOcclusion stops the block from hiding the faces
	 * of its neighbours. forceSolidOn makes its states report as solid anyway. dynamicShape keeps
	 * the game from caching the shape per state. The name literal appears twice, so a rename has
	 * to change both copies.
	 */
	public static final RegistrySupplier<Block> GLASS_CLOCHE_BLACK = register("glass_cloche_black",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_black", Blocks.GLASS)
                    .noOcclusion().forceSolidOn().dynamicShape()));
	/**
	 * Each colour variant differs from the black one only in its name strings. All sixteen cloches
	 * are GlassCloche instances on the same glass-based property chain, and they fill BlockList
	 * indices 0 to 15 in the order written here, so blue is at index 1.
	 */
	public static final RegistrySupplier<Block> GLASS_CLOCHE_BLUE = register("glass_cloche_blue",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_blue", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_BROWN = register("glass_cloche_brown",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_brown", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_CYAN = register("glass_cloche_cyan",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_cyan", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_GRAY = register("glass_cloche_gray",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_gray", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_GREEN = register("glass_cloche_green",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_green", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_LIGHT_BLUE = register("glass_cloche_light_blue",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_light_blue", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_LIGHT_GRAY = register("glass_cloche_light_gray",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_light_gray", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_LIME = register("glass_cloche_lime",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_lime", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_MAGENTA = register("glass_cloche_magenta",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_magenta", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_ORANGE = register("glass_cloche_orange",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_orange", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_PINK = register("glass_cloche_pink",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_pink", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_PURPLE = register("glass_cloche_purple",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_purple", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_RED = register("glass_cloche_red",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_red", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> GLASS_CLOCHE_WHITE = register("glass_cloche_white",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_white", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	/**
	 * Yellow is the last cloche and sits at BlockList index 15. Inserting a new colour anywhere
	 * above shifts the index of every block declared after it by one.
	 */
	public static final RegistrySupplier<Block> GLASS_CLOCHE_YELLOW = register("glass_cloche_yellow",
			() -> new GlassCloche(FetzisDisplaysUtil.blockProps("glass_cloche_yellow", Blocks.GLASS)
					.noOcclusion().forceSolidOn().dynamicShape()));

	/**
	 * Katana stands pass the vanilla planks of the matching wood as their base block, so each
	 * stand starts from that block's settings as far as blockProps carries them over. The twelve
	 * woods run from oak to pale oak, the same order every wood group below uses. They fill
	 * BlockList indices 16 to 27.
	 */
	public static final RegistrySupplier<Block> KATANA_STAND_OAK = register("katana_stand_oak",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_oak", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> KATANA_STAND_BIRCH = register("katana_stand_birch",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_birch", Blocks.BIRCH_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> KATANA_STAND_SPRUCE = register("katana_stand_spruce",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_spruce", Blocks.SPRUCE_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> KATANA_STAND_DARK_OAK = register("katana_stand_dark_oak",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_dark_oak", Blocks.DARK_OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> KATANA_STAND_ACACIA = register("katana_stand_acacia",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_acacia", Blocks.ACACIA_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> KATANA_STAND_MANGROVE = register("katana_stand_mangrove",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_mangrove", Blocks.MANGROVE_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> KATANA_STAND_CRIMSON = register("katana_stand_crimson",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_crimson", Blocks.CRIMSON_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> KATANA_STAND_WARPED = register("katana_stand_warped",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_warped", Blocks.WARPED_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> KATANA_STAND_JUNGLE = register("katana_stand_jungle",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_jungle", Blocks.JUNGLE_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> KATANA_STAND_BAMBOO = register("katana_stand_bamboo",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_bamboo", Blocks.BAMBOO_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> KATANA_STAND_CHERRY = register("katana_stand_cherry",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_cherry", Blocks.CHERRY_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	/**
	 * Pale oak closes the katana group at BlockList index 27. The next group starts at index 28.
	 */
	public static final RegistrySupplier<Block> KATANA_STAND_PALE_OAK = register("katana_stand_pale_oak",
			() -> new KatanaStand(FetzisDisplaysUtil.blockProps("katana_stand_pale_oak", Blocks.PALE_OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));

	/**
	 * Horizontal wall holders follow: one HorizontalWallHolder per wood, in the same twelve-wood
	 * order and with the same noOcclusion, forceSolidOn and dynamicShape chain as the stands. They
	 * fill BlockList indices 28 to 39.
	 */
	public static final RegistrySupplier<Block> OAK_HORIZONTAL_WALL_HOLDER = register("oak_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("oak_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BIRCH_HORIZONTAL_WALL_HOLDER = register("birch_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("birch_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> SPRUCE_HORIZONTAL_WALL_HOLDER = register("spruce_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("spruce_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> DARK_OAK_HORIZONTAL_WALL_HOLDER = register("dark_oak_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("dark_oak_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> ACACIA_HORIZONTAL_WALL_HOLDER = register("acacia_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("acacia_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> MANGROVE_HORIZONTAL_WALL_HOLDER = register("mangrove_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("mangrove_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CRIMSON_HORIZONTAL_WALL_HOLDER = register("crimson_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("crimson_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> WARPED_HORIZONTAL_WALL_HOLDER = register("warped_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("warped_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> JUNGLE_HORIZONTAL_WALL_HOLDER = register("jungle_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("jungle_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BAMBOO_HORIZONTAL_WALL_HOLDER = register("bamboo_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("bamboo_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CHERRY_HORIZONTAL_WALL_HOLDER = register("cherry_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("cherry_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> PALE_OAK_HORIZONTAL_WALL_HOLDER = register("pale_oak_horizontal_wall_holder",
			() -> new HorizontalWallHolder(FetzisDisplaysUtil.blockProps("pale_oak_horizontal_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));

	/**
	 * Vertical wall holders follow: one VerticalWallHolder per wood, in the same twelve-wood
	 * order. They occupy BlockList indices 40 to 51, directly after the horizontal group.
	 */
	public static final RegistrySupplier<Block> OAK_VERTICAL_WALL_HOLDER = register("oak_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("oak_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BIRCH_VERTICAL_WALL_HOLDER = register("birch_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("birch_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> SPRUCE_VERTICAL_WALL_HOLDER = register("spruce_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("spruce_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> DARK_OAK_VERTICAL_WALL_HOLDER = register("dark_oak_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("dark_oak_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> ACACIA_VERTICAL_WALL_HOLDER = register("acacia_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("acacia_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> MANGROVE_VERTICAL_WALL_HOLDER = register("mangrove_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("mangrove_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CRIMSON_VERTICAL_WALL_HOLDER = register("crimson_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("crimson_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> WARPED_VERTICAL_WALL_HOLDER = register("warped_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("warped_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> JUNGLE_VERTICAL_WALL_HOLDER = register("jungle_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("jungle_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BAMBOO_VERTICAL_WALL_HOLDER = register("bamboo_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("bamboo_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CHERRY_VERTICAL_WALL_HOLDER = register("cherry_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("cherry_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> PALE_OAK_VERTICAL_WALL_HOLDER = register("pale_oak_vertical_wall_holder",
			() -> new VerticalWallHolder(FetzisDisplaysUtil.blockProps("pale_oak_vertical_wall_holder", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));

	/**
	 * The four rack groups A to D are separate block classes, but they are registered the same
	 * way. Within each group only the wood prefix changes, and between the groups only the class
	 * and the letter suffix of the name differ. Group A fills BlockList indices 52 to 63.
	 */
	public static final RegistrySupplier<Block> OAK_VERTICAL_RACK_A = register("oak_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("oak_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BIRCH_VERTICAL_RACK_A = register("birch_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("birch_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> SPRUCE_VERTICAL_RACK_A = register("spruce_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("spruce_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> DARK_OAK_VERTICAL_RACK_A = register("dark_oak_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("dark_oak_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> ACACIA_VERTICAL_RACK_A = register("acacia_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("acacia_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> MANGROVE_VERTICAL_RACK_A = register("mangrove_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("mangrove_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CRIMSON_VERTICAL_RACK_A = register("crimson_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("crimson_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> WARPED_VERTICAL_RACK_A = register("warped_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("warped_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> JUNGLE_VERTICAL_RACK_A = register("jungle_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("jungle_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BAMBOO_VERTICAL_RACK_A = register("bamboo_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("bamboo_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CHERRY_VERTICAL_RACK_A = register("cherry_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("cherry_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> PALE_OAK_VERTICAL_RACK_A = register("pale_oak_vertical_rack_a",
			() -> new VerticalRackA(FetzisDisplaysUtil.blockProps("pale_oak_vertical_rack_a", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));

	/**
	 * Rack B variants, twelve woods in the usual order, at BlockList indices 64 to 75.
	 */
	public static final RegistrySupplier<Block> OAK_VERTICAL_RACK_B = register("oak_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("oak_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BIRCH_VERTICAL_RACK_B = register("birch_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("birch_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> SPRUCE_VERTICAL_RACK_B = register("spruce_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("spruce_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> DARK_OAK_VERTICAL_RACK_B = register("dark_oak_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("dark_oak_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> ACACIA_VERTICAL_RACK_B = register("acacia_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("acacia_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> MANGROVE_VERTICAL_RACK_B = register("mangrove_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("mangrove_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CRIMSON_VERTICAL_RACK_B = register("crimson_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("crimson_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> WARPED_VERTICAL_RACK_B = register("warped_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("warped_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> JUNGLE_VERTICAL_RACK_B = register("jungle_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("jungle_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BAMBOO_VERTICAL_RACK_B = register("bamboo_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("bamboo_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CHERRY_VERTICAL_RACK_B = register("cherry_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("cherry_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> PALE_OAK_VERTICAL_RACK_B = register("pale_oak_vertical_rack_b",
			() -> new VerticalRackB(FetzisDisplaysUtil.blockProps("pale_oak_vertical_rack_b", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));

	/**
	 * Rack C variants, twelve woods in the usual order, at BlockList indices 76 to 87.
	 */
	public static final RegistrySupplier<Block> OAK_VERTICAL_RACK_C = register("oak_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("oak_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BIRCH_VERTICAL_RACK_C = register("birch_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("birch_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> SPRUCE_VERTICAL_RACK_C = register("spruce_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("spruce_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> DARK_OAK_VERTICAL_RACK_C = register("dark_oak_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("dark_oak_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> ACACIA_VERTICAL_RACK_C = register("acacia_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("acacia_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> MANGROVE_VERTICAL_RACK_C = register("mangrove_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("mangrove_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CRIMSON_VERTICAL_RACK_C = register("crimson_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("crimson_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> WARPED_VERTICAL_RACK_C = register("warped_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("warped_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> JUNGLE_VERTICAL_RACK_C = register("jungle_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("jungle_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BAMBOO_VERTICAL_RACK_C = register("bamboo_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("bamboo_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CHERRY_VERTICAL_RACK_C = register("cherry_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("cherry_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> PALE_OAK_VERTICAL_RACK_C = register("pale_oak_vertical_rack_c",
			() -> new VerticalRackC(FetzisDisplaysUtil.blockProps("pale_oak_vertical_rack_c", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));

	/**
	 * Rack D variants, twelve woods in the usual order, at BlockList indices 88 to 99.
	 */
	public static final RegistrySupplier<Block> OAK_VERTICAL_RACK_D = register("oak_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("oak_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BIRCH_VERTICAL_RACK_D = register("birch_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("birch_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> SPRUCE_VERTICAL_RACK_D = register("spruce_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("spruce_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> DARK_OAK_VERTICAL_RACK_D = register("dark_oak_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("dark_oak_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> ACACIA_VERTICAL_RACK_D = register("acacia_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("acacia_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> MANGROVE_VERTICAL_RACK_D = register("mangrove_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("mangrove_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CRIMSON_VERTICAL_RACK_D = register("crimson_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("crimson_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> WARPED_VERTICAL_RACK_D = register("warped_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("warped_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> JUNGLE_VERTICAL_RACK_D = register("jungle_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("jungle_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BAMBOO_VERTICAL_RACK_D = register("bamboo_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("bamboo_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CHERRY_VERTICAL_RACK_D = register("cherry_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("cherry_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> PALE_OAK_VERTICAL_RACK_D = register("pale_oak_vertical_rack_d",
			() -> new VerticalRackD(FetzisDisplaysUtil.blockProps("pale_oak_vertical_rack_d", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));

	/**
	 * Horse armor stands, one HorseArmorStand per wood in the same order, filling BlockList
	 * indices 100 to 111. The oak one is at 100 and the pale oak one at 111.
	 */
	public static final RegistrySupplier<Block> OAK_HORSE_ARMOR_STAND = register("oak_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("oak_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BIRCH_HORSE_ARMOR_STAND = register("birch_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("birch_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> SPRUCE_HORSE_ARMOR_STAND = register("spruce_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("spruce_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> DARK_OAK_HORSE_ARMOR_STAND = register("dark_oak_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("dark_oak_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> ACACIA_HORSE_ARMOR_STAND = register("acacia_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("acacia_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> MANGROVE_HORSE_ARMOR_STAND = register("mangrove_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("mangrove_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CRIMSON_HORSE_ARMOR_STAND = register("crimson_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("crimson_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> WARPED_HORSE_ARMOR_STAND = register("warped_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("warped_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> JUNGLE_HORSE_ARMOR_STAND = register("jungle_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("jungle_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> BAMBOO_HORSE_ARMOR_STAND = register("bamboo_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("bamboo_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> CHERRY_HORSE_ARMOR_STAND = register("cherry_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("cherry_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));
	public static final RegistrySupplier<Block> PALE_OAK_HORSE_ARMOR_STAND = register("pale_oak_horse_armor_stand",
			() -> new HorseArmorStand(FetzisDisplaysUtil.blockProps("pale_oak_horse_armor_stand", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));

	/**
	 * A single workbench with no wood variants. It goes through register(...) like the display
	 * blocks, so it gets an item, and it is stored last in BlockList, at index 112.
	 */
	public static final RegistrySupplier<Block> WORKBENCH = register("workbench",
			() -> new Workbench(FetzisDisplaysUtil.blockProps("workbench", Blocks.OAK_PLANKS)
					.noOcclusion().forceSolidOn().dynamicShape()));

	/**
	 * A plain Block with no custom class, built on iron-block properties through the helper that
	 * registers no item. It therefore gets no item from this class and never enters BlockList, so
	 * its position in the file shifts no index. Unlike every entry above, it does not call
	 * forceSolidOn. It calls noOcclusion after dynamicShape, and these builder calls each set
	 * their own flag, so their order makes no difference.
	 */
	public static final RegistrySupplier<Block> WORKBENCH_SAW = registerWithoutItem("workbench_saw",
			() -> new Block(FetzisDisplaysUtil.blockProps("workbench_saw", Blocks.IRON_BLOCK)
					.dynamicShape().noOcclusion()));

	// Register Block

	private static <T extends Block> RegistrySupplier<T> register(String name, Supplier<T> block) {
		// Queues the block in BLOCKS and an item for it in itemInit.ITEMS through
		// FetzisDisplaysUtil, under the id fetzisdisplays:<name>. For example, "workbench" becomes
		// fetzisdisplays:workbench. Reading itemInit.ITEMS here makes the JVM initialize itemInit,
		// if it has not been initialized yet, in the middle of this class's own initialization.
		// itemInit's static fields therefore have to be ready by the first call. The supplier that
		// comes back is typed to the concrete block class T.
		RegistrySupplier<T> registeredBlock = FetzisDisplaysUtil.registerWithItem(
				BLOCKS, BLOCK_REGISTRAR,
				itemInit.ITEMS, itemInit.ITEM_REGISTRAR,
				Identifier.fromNamespaceAndPath("fetzisdisplays", name),
				block);
		// Java generics are invariant, so a RegistrySupplier<T> is not a RegistrySupplier<Block>
		// even though T extends Block, and the cast is needed to store it. Generics are erased at
		// runtime, so the cast performs no check and the same object goes into the list. Reading
		// from the list still yields a T, which is a Block.
		BlockList.add((RegistrySupplier<Block>) registeredBlock);
		// The caller receives the same supplier object that was just added to the list, so each
		// public field and its BlockList entry refer to one object.
		return registeredBlock;
	}

	/**
	 * Counterpart of register for blocks without an item. It queues only the block, under the same
	 * fetzisdisplays:<name> id scheme, and it neither reads itemInit nor adds to BlockList. Being
	 * private, it is used only inside this class, where WORKBENCH_SAW is its sole caller.
	 */
	private static <T extends Block> RegistrySupplier<T> registerWithoutItem(String name, Supplier<T> block) {
		// The supplier from FetzisDisplaysUtil is passed straight through, so the field that
		// receives it needs no other bookkeeping.
		return FetzisDisplaysUtil.registerWithoutItem(
				BLOCKS, BLOCK_REGISTRAR,
				Identifier.fromNamespaceAndPath("fetzisdisplays", name),
				block);
	}

	/**
	 * Entry point that hands the queued blocks to the platform. Calling this static method first
	 * initializes the class, which runs every field initializer above. All 114 entries, the 113
	 * with items plus the saw, are therefore queued before BLOCKS.register() runs. The suppliers
	 * resolve to actual blocks only after the platform's registration step has processed the
	 * register.
	 */
	public static void init() {
		// The message is logged at debug level, so it appears only when the logger shows debug
		// output. It is written before the register call on the next line executes.
		FetzisDisplays.LOGGER.debug("[fetzisdisplays] Registered BLOCKS for fetzisdisplays");
		// Passes the whole deferred register to Architectury, which ties its queued entries to the
		// platform's block registration. The entries are complete by this point because class
		// initialization has already run every register(...) call.
		BLOCKS.register();
	}
}
