package io.github.lorrilin.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.Registrar;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.lorrilin.entity.custom.GlassClocheBlockEntity;
import io.github.lorrilin.entity.custom.HorizontalWallHolderBlockEntity;
import io.github.lorrilin.entity.custom.HorseArmorStandBlockEntity;
import io.github.lorrilin.entity.custom.KatanaStandBlockEntity;
import io.github.lorrilin.entity.custom.VerticalRackABlockEntity;
import io.github.lorrilin.entity.custom.VerticalRackBBlockEntity;
import io.github.lorrilin.entity.custom.VerticalRackCBlockEntity;
import io.github.lorrilin.entity.custom.VerticalRackDBlockEntity;
import io.github.lorrilin.entity.custom.VerticalWallHolderBlockEntity;
import io.github.lorrilin.entity.custom.WorkbenchBlockEntity;
import io.github.lorrilin.util.FetzisDisplaysBlockEntityTypeFactory;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class blockEntityInit {

    /**
     * Block entity types go through the registrar at once rather than a deferred list, so each
     * supplier is handed to the registry as soon as the static field below is initialised.
     */
    private static final Registrar<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create("fetzisdisplays", Registries.BLOCK_ENTITY_TYPE).getRegistrar();

    /**
     * Every id here is placed under the "fetzisdisplays" namespace; the id is the saved key for
     * block entities, so renaming one orphans those already placed in worlds.
     */
    private static <T extends BlockEntityType<?>> RegistrySupplier<T> register(String id, Supplier<T> type) {
        return BLOCK_ENTITY_TYPES.register(Identifier.fromNamespaceAndPath("fetzisdisplays", id), type);
    }

    /**
     * The supplier runs only when the registry builds the type, so the block lookups inside it
     * must not be moved out of the lambda, or they would run before the blocks exist.
     */
    public static RegistrySupplier<BlockEntityType<KatanaStandBlockEntity>> KATANA_STAND_ENTITY_TYPE = register(
            "katana_stand_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    KatanaStandBlockEntity::new,
                    (Block) blockInit.KATANA_STAND_OAK.get(),
                    (Block) blockInit.KATANA_STAND_BIRCH.get(),
                    (Block) blockInit.KATANA_STAND_SPRUCE.get(),
                    (Block) blockInit.KATANA_STAND_DARK_OAK.get(),
                    (Block) blockInit.KATANA_STAND_ACACIA.get(),
                    (Block) blockInit.KATANA_STAND_MANGROVE.get(),
                    (Block) blockInit.KATANA_STAND_CRIMSON.get(),
                    (Block) blockInit.KATANA_STAND_WARPED.get(),
                    (Block) blockInit.KATANA_STAND_JUNGLE.get(),
                    (Block) blockInit.KATANA_STAND_BAMBOO.get(),
                    (Block) blockInit.KATANA_STAND_CHERRY.get(),
                    (Block) blockInit.KATANA_STAND_PALE_OAK.get()
            )
    );

    /**
     * One type serves all sixteen cloche colours; a colour block left off this list cannot host
     * this block entity.
     */
    public static RegistrySupplier<BlockEntityType<GlassClocheBlockEntity>> GLASS_CLOCHE_ENTITY_TYPE = register(
            "glass_cloche_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    GlassClocheBlockEntity::new,
                    (Block) blockInit.GLASS_CLOCHE_RED.get(),
                    (Block) blockInit.GLASS_CLOCHE_BLACK.get(),
                    (Block) blockInit.GLASS_CLOCHE_BLUE.get(),
                    (Block) blockInit.GLASS_CLOCHE_BROWN.get(),
                    (Block) blockInit.GLASS_CLOCHE_CYAN.get(),
                    (Block) blockInit.GLASS_CLOCHE_GRAY.get(),
                    (Block) blockInit.GLASS_CLOCHE_GREEN.get(),
                    (Block) blockInit.GLASS_CLOCHE_LIGHT_BLUE.get(),
                    (Block) blockInit.GLASS_CLOCHE_LIGHT_GRAY.get(),
                    (Block) blockInit.GLASS_CLOCHE_LIME.get(),
                    (Block) blockInit.GLASS_CLOCHE_MAGENTA.get(),
                    (Block) blockInit.GLASS_CLOCHE_ORANGE.get(),
                    (Block) blockInit.GLASS_CLOCHE_PINK.get(),
                    (Block) blockInit.GLASS_CLOCHE_PURPLE.get(),
                    (Block) blockInit.GLASS_CLOCHE_WHITE.get(),
                    (Block) blockInit.GLASS_CLOCHE_YELLOW.get()
            )
    );

    /**
     * Covers the same twelve wood variants as the katana stand; any new wood added to the blocks
     * needs adding here too.
     */
    public static RegistrySupplier<BlockEntityType<HorizontalWallHolderBlockEntity>> HORIZONTAL_WALL_ENTITY_TYPE = register(
            "horizontal_wall_holder_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    HorizontalWallHolderBlockEntity::new,
                    (Block) blockInit.OAK_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.BIRCH_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.SPRUCE_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.DARK_OAK_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.ACACIA_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.MANGROVE_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.CRIMSON_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.WARPED_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.JUNGLE_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.BAMBOO_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.CHERRY_HORIZONTAL_WALL_HOLDER.get(),
                    (Block) blockInit.PALE_OAK_HORIZONTAL_WALL_HOLDER.get()
            )
    );

    /**
     * Same twelve woods as the horizontal holder, kept as a separate type so the two holders stay
     * distinct block entities.
     */
    public static RegistrySupplier<BlockEntityType<VerticalWallHolderBlockEntity>> VERTICAL_WALL_ENTITY_TYPE = register(
            "vertical_wall_holder_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    VerticalWallHolderBlockEntity::new,
                    (Block) blockInit.OAK_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.BIRCH_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.SPRUCE_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.DARK_OAK_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.ACACIA_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.MANGROVE_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.CRIMSON_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.WARPED_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.JUNGLE_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.BAMBOO_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.CHERRY_VERTICAL_WALL_HOLDER.get(),
                    (Block) blockInit.PALE_OAK_VERTICAL_WALL_HOLDER.get()
            )
    );

    /**
     * Each rack letter gets its own type and its own entity class, each listing all twelve woods.
     */
    public static RegistrySupplier<BlockEntityType<VerticalRackABlockEntity>> VERTICAL_RACK_A_ENTITY_TYPE = register(
            "vertical_rack_a_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    VerticalRackABlockEntity::new,
                    (Block) blockInit.OAK_VERTICAL_RACK_A.get(),
                    (Block) blockInit.BIRCH_VERTICAL_RACK_A.get(),
                    (Block) blockInit.SPRUCE_VERTICAL_RACK_A.get(),
                    (Block) blockInit.DARK_OAK_VERTICAL_RACK_A.get(),
                    (Block) blockInit.ACACIA_VERTICAL_RACK_A.get(),
                    (Block) blockInit.MANGROVE_VERTICAL_RACK_A.get(),
                    (Block) blockInit.CRIMSON_VERTICAL_RACK_A.get(),
                    (Block) blockInit.WARPED_VERTICAL_RACK_A.get(),
                    (Block) blockInit.JUNGLE_VERTICAL_RACK_A.get(),
                    (Block) blockInit.BAMBOO_VERTICAL_RACK_A.get(),
                    (Block) blockInit.CHERRY_VERTICAL_RACK_A.get(),
                    (Block) blockInit.PALE_OAK_VERTICAL_RACK_A.get()
            )
    );

    /**
     * Same wood list as rack A; only the entity class and id differ.
     */
    public static RegistrySupplier<BlockEntityType<VerticalRackBBlockEntity>> VERTICAL_RACK_B_ENTITY_TYPE = register(
            "vertical_rack_b_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    VerticalRackBBlockEntity::new,
                    (Block) blockInit.OAK_VERTICAL_RACK_B.get(),
                    (Block) blockInit.BIRCH_VERTICAL_RACK_B.get(),
                    (Block) blockInit.SPRUCE_VERTICAL_RACK_B.get(),
                    (Block) blockInit.DARK_OAK_VERTICAL_RACK_B.get(),
                    (Block) blockInit.ACACIA_VERTICAL_RACK_B.get(),
                    (Block) blockInit.MANGROVE_VERTICAL_RACK_B.get(),
                    (Block) blockInit.CRIMSON_VERTICAL_RACK_B.get(),
                    (Block) blockInit.WARPED_VERTICAL_RACK_B.get(),
                    (Block) blockInit.JUNGLE_VERTICAL_RACK_B.get(),
                    (Block) blockInit.BAMBOO_VERTICAL_RACK_B.get(),
                    (Block) blockInit.CHERRY_VERTICAL_RACK_B.get(),
                    (Block) blockInit.PALE_OAK_VERTICAL_RACK_B.get()
            )
    );

    /**
     * Same wood list as rack A; only the entity class and id differ.
     */
    public static RegistrySupplier<BlockEntityType<VerticalRackCBlockEntity>> VERTICAL_RACK_C_ENTITY_TYPE = register(
            "vertical_rack_c_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    VerticalRackCBlockEntity::new,
                    (Block) blockInit.OAK_VERTICAL_RACK_C.get(),
                    (Block) blockInit.BIRCH_VERTICAL_RACK_C.get(),
                    (Block) blockInit.SPRUCE_VERTICAL_RACK_C.get(),
                    (Block) blockInit.DARK_OAK_VERTICAL_RACK_C.get(),
                    (Block) blockInit.ACACIA_VERTICAL_RACK_C.get(),
                    (Block) blockInit.MANGROVE_VERTICAL_RACK_C.get(),
                    (Block) blockInit.CRIMSON_VERTICAL_RACK_C.get(),
                    (Block) blockInit.WARPED_VERTICAL_RACK_C.get(),
                    (Block) blockInit.JUNGLE_VERTICAL_RACK_C.get(),
                    (Block) blockInit.BAMBOO_VERTICAL_RACK_C.get(),
                    (Block) blockInit.CHERRY_VERTICAL_RACK_C.get(),
                    (Block) blockInit.PALE_OAK_VERTICAL_RACK_C.get()
            )
    );

    /**
     * Same wood list as rack A; only the entity class and id differ.
     */
    public static RegistrySupplier<BlockEntityType<VerticalRackDBlockEntity>> VERTICAL_RACK_D_ENTITY_TYPE = register(
            "vertical_rack_d_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    VerticalRackDBlockEntity::new,
                    (Block) blockInit.OAK_VERTICAL_RACK_D.get(),
                    (Block) blockInit.BIRCH_VERTICAL_RACK_D.get(),
                    (Block) blockInit.SPRUCE_VERTICAL_RACK_D.get(),
                    (Block) blockInit.DARK_OAK_VERTICAL_RACK_D.get(),
                    (Block) blockInit.ACACIA_VERTICAL_RACK_D.get(),
                    (Block) blockInit.MANGROVE_VERTICAL_RACK_D.get(),
                    (Block) blockInit.CRIMSON_VERTICAL_RACK_D.get(),
                    (Block) blockInit.WARPED_VERTICAL_RACK_D.get(),
                    (Block) blockInit.JUNGLE_VERTICAL_RACK_D.get(),
                    (Block) blockInit.BAMBOO_VERTICAL_RACK_D.get(),
                    (Block) blockInit.CHERRY_VERTICAL_RACK_D.get(),
                    (Block) blockInit.PALE_OAK_VERTICAL_RACK_D.get()
            )
    );

    /**
     * The only type bound to a single block; the workbench has no wood variants.
     */
    public static RegistrySupplier<BlockEntityType<WorkbenchBlockEntity>> WORKBENCH_ENTITY_TYPE = register(
            "workbench_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    WorkbenchBlockEntity::new,
                    (Block) blockInit.WORKBENCH.get()
            )
    );

    /**
     * This id ends in "_entity_type" unlike the others; since it is the saved key, changing it to
     * match would drop existing stands' data.
     */
    public static RegistrySupplier<BlockEntityType<HorseArmorStandBlockEntity>> HORSE_ARMOR_STAND_ENTITY_TYPE = register(
            "horse_armor_stand_entity_type",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    HorseArmorStandBlockEntity::new,
                    (Block) blockInit.OAK_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.BIRCH_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.SPRUCE_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.DARK_OAK_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.ACACIA_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.MANGROVE_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.CRIMSON_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.WARPED_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.JUNGLE_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.BAMBOO_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.CHERRY_HORSE_ARMOR_STAND.get(),
                    (Block) blockInit.PALE_OAK_HORSE_ARMOR_STAND.get()
            )
    );



    /**
     * Left empty on purpose: calling it only forces this class to load, which runs the static
     * registrations above.
     */
    public static void init() {
    }

}
