/*
 * Declares and registers every block entity type of the fetzisdisplays namespace: one for each
 * display kind, and each one is tied to all the block variants of that kind. Every public field
 * calls register(), which hands an id and a lazy supplier to a shared Registrar. That supplier
 * passes a constructor reference and the listed blocks from blockInit to
 * FetzisDisplaysBlockEntityTypeFactory. Block lookups happen only when the supplier runs, so the
 * blockInit entries must exist by then. The empty init() exists so that callers can force this
 * class to load, which runs the field registrations in declaration order.
 */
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
import net.minecraft.world.level.block.entity.BlockEntityType;

public class blockEntityInit {

    /**
     * This must be declared before the public fields, because static initializers run in textual
     * order and each field's register call reads it. Entries go straight to the Registrar, not to
     * a DeferredRegister queue, so no later register() flush is called for this class.
     */
    private static final Registrar<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create("fetzisdisplays", Registries.BLOCK_ENTITY_TYPE).getRegistrar();

    /**
     * Builds the full id by prefixing the fetzisdisplays namespace and returns the Registrar's
     * handle. The handle's get() yields the built type only after the registry has invoked the
     * supplier. Renaming an id string changes the registry name that saved block data refers to.
     */
    private static <T extends BlockEntityType<?>> RegistrySupplier<T> register(String id, Supplier<T> type) {
        return BLOCK_ENTITY_TYPES.register(Identifier.fromNamespaceAndPath("fetzisdisplays", id), type);
    }

    /**
     * Wraps the factory call in a lambda so that blockInit's suppliers are read when the registry
     * builds the type, not when this class loads. The twelve wood variants all share this single
     * type, so every katana stand block creates a KatanaStandBlockEntity.
     */
    public static RegistrySupplier<BlockEntityType<KatanaStandBlockEntity>> KATANA_STAND_ENTITY_TYPE = register(
            "katana_stand_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    KatanaStandBlockEntity::new,
                    blockInit.KATANA_STAND_OAK.get(),
                    blockInit.KATANA_STAND_BIRCH.get(),
                    blockInit.KATANA_STAND_SPRUCE.get(),
                    blockInit.KATANA_STAND_DARK_OAK.get(),
                    blockInit.KATANA_STAND_ACACIA.get(),
                    blockInit.KATANA_STAND_MANGROVE.get(),
                    blockInit.KATANA_STAND_CRIMSON.get(),
                    blockInit.KATANA_STAND_WARPED.get(),
                    blockInit.KATANA_STAND_JUNGLE.get(),
                    blockInit.KATANA_STAND_BAMBOO.get(),
                    blockInit.KATANA_STAND_CHERRY.get(),
                    blockInit.KATANA_STAND_PALE_OAK.get()
            )
    );

    /**
     * Same pattern with sixteen colour variants; a cloche block missing from this list would not
     * be tied to this type.
     */
    public static RegistrySupplier<BlockEntityType<GlassClocheBlockEntity>> GLASS_CLOCHE_ENTITY_TYPE = register(
            "glass_cloche_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    GlassClocheBlockEntity::new,
                    blockInit.GLASS_CLOCHE_RED.get(),
                    blockInit.GLASS_CLOCHE_BLACK.get(),
                    blockInit.GLASS_CLOCHE_BLUE.get(),
                    blockInit.GLASS_CLOCHE_BROWN.get(),
                    blockInit.GLASS_CLOCHE_CYAN.get(),
                    blockInit.GLASS_CLOCHE_GRAY.get(),
                    blockInit.GLASS_CLOCHE_GREEN.get(),
                    blockInit.GLASS_CLOCHE_LIGHT_BLUE.get(),
                    blockInit.GLASS_CLOCHE_LIGHT_GRAY.get(),
                    blockInit.GLASS_CLOCHE_LIME.get(),
                    blockInit.GLASS_CLOCHE_MAGENTA.get(),
                    blockInit.GLASS_CLOCHE_ORANGE.get(),
                    blockInit.GLASS_CLOCHE_PINK.get(),
                    blockInit.GLASS_CLOCHE_PURPLE.get(),
                    blockInit.GLASS_CLOCHE_WHITE.get(),
                    blockInit.GLASS_CLOCHE_YELLOW.get()
            )
    );

    /**
     * Twelve wood variants share one type; the field name drops "holder" while the registry path
     * keeps it.
     */
    public static RegistrySupplier<BlockEntityType<HorizontalWallHolderBlockEntity>> HORIZONTAL_WALL_ENTITY_TYPE = register(
            "horizontal_wall_holder_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    HorizontalWallHolderBlockEntity::new,
                    blockInit.OAK_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.BIRCH_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.SPRUCE_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.DARK_OAK_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.ACACIA_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.MANGROVE_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.CRIMSON_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.WARPED_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.JUNGLE_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.BAMBOO_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.CHERRY_HORIZONTAL_WALL_HOLDER.get(),
                    blockInit.PALE_OAK_HORIZONTAL_WALL_HOLDER.get()
            )
    );

    /**
     * Mirrors the horizontal holder registration, with the same twelve woods in the same order but
     * with its own entity class.
     */
    public static RegistrySupplier<BlockEntityType<VerticalWallHolderBlockEntity>> VERTICAL_WALL_ENTITY_TYPE = register(
            "vertical_wall_holder_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    VerticalWallHolderBlockEntity::new,
                    blockInit.OAK_VERTICAL_WALL_HOLDER.get(),
                    blockInit.BIRCH_VERTICAL_WALL_HOLDER.get(),
                    blockInit.SPRUCE_VERTICAL_WALL_HOLDER.get(),
                    blockInit.DARK_OAK_VERTICAL_WALL_HOLDER.get(),
                    blockInit.ACACIA_VERTICAL_WALL_HOLDER.get(),
                    blockInit.MANGROVE_VERTICAL_WALL_HOLDER.get(),
                    blockInit.CRIMSON_VERTICAL_WALL_HOLDER.get(),
                    blockInit.WARPED_VERTICAL_WALL_HOLDER.get(),
                    blockInit.JUNGLE_VERTICAL_WALL_HOLDER.get(),
                    blockInit.BAMBOO_VERTICAL_WALL_HOLDER.get(),
                    blockInit.CHERRY_VERTICAL_WALL_HOLDER.get(),
                    blockInit.PALE_OAK_VERTICAL_WALL_HOLDER.get()
            )
    );

    /**
     * The four vertical rack variants A to D each get a separate type and entity class, each
     * covering the same twelve woods.
     */
    public static RegistrySupplier<BlockEntityType<VerticalRackABlockEntity>> VERTICAL_RACK_A_ENTITY_TYPE = register(
            "vertical_rack_a_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    VerticalRackABlockEntity::new,
                    blockInit.OAK_VERTICAL_RACK_A.get(),
                    blockInit.BIRCH_VERTICAL_RACK_A.get(),
                    blockInit.SPRUCE_VERTICAL_RACK_A.get(),
                    blockInit.DARK_OAK_VERTICAL_RACK_A.get(),
                    blockInit.ACACIA_VERTICAL_RACK_A.get(),
                    blockInit.MANGROVE_VERTICAL_RACK_A.get(),
                    blockInit.CRIMSON_VERTICAL_RACK_A.get(),
                    blockInit.WARPED_VERTICAL_RACK_A.get(),
                    blockInit.JUNGLE_VERTICAL_RACK_A.get(),
                    blockInit.BAMBOO_VERTICAL_RACK_A.get(),
                    blockInit.CHERRY_VERTICAL_RACK_A.get(),
                    blockInit.PALE_OAK_VERTICAL_RACK_A.get()
            )
    );

    /**
     * Rack B, with a separate constructor so its block entity can differ from rack A's.
     */
    public static RegistrySupplier<BlockEntityType<VerticalRackBBlockEntity>> VERTICAL_RACK_B_ENTITY_TYPE = register(
            "vertical_rack_b_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    VerticalRackBBlockEntity::new,
                    blockInit.OAK_VERTICAL_RACK_B.get(),
                    blockInit.BIRCH_VERTICAL_RACK_B.get(),
                    blockInit.SPRUCE_VERTICAL_RACK_B.get(),
                    blockInit.DARK_OAK_VERTICAL_RACK_B.get(),
                    blockInit.ACACIA_VERTICAL_RACK_B.get(),
                    blockInit.MANGROVE_VERTICAL_RACK_B.get(),
                    blockInit.CRIMSON_VERTICAL_RACK_B.get(),
                    blockInit.WARPED_VERTICAL_RACK_B.get(),
                    blockInit.JUNGLE_VERTICAL_RACK_B.get(),
                    blockInit.BAMBOO_VERTICAL_RACK_B.get(),
                    blockInit.CHERRY_VERTICAL_RACK_B.get(),
                    blockInit.PALE_OAK_VERTICAL_RACK_B.get()
            )
    );

    /**
     * Rack C, with the same wood list and separate constructor pattern.
     */
    public static RegistrySupplier<BlockEntityType<VerticalRackCBlockEntity>> VERTICAL_RACK_C_ENTITY_TYPE = register(
            "vertical_rack_c_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    VerticalRackCBlockEntity::new,
                    blockInit.OAK_VERTICAL_RACK_C.get(),
                    blockInit.BIRCH_VERTICAL_RACK_C.get(),
                    blockInit.SPRUCE_VERTICAL_RACK_C.get(),
                    blockInit.DARK_OAK_VERTICAL_RACK_C.get(),
                    blockInit.ACACIA_VERTICAL_RACK_C.get(),
                    blockInit.MANGROVE_VERTICAL_RACK_C.get(),
                    blockInit.CRIMSON_VERTICAL_RACK_C.get(),
                    blockInit.WARPED_VERTICAL_RACK_C.get(),
                    blockInit.JUNGLE_VERTICAL_RACK_C.get(),
                    blockInit.BAMBOO_VERTICAL_RACK_C.get(),
                    blockInit.CHERRY_VERTICAL_RACK_C.get(),
                    blockInit.PALE_OAK_VERTICAL_RACK_C.get()
            )
    );

    /**
     * Rack D, which completes the set of four rack types.
     */
    public static RegistrySupplier<BlockEntityType<VerticalRackDBlockEntity>> VERTICAL_RACK_D_ENTITY_TYPE = register(
            "vertical_rack_d_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    VerticalRackDBlockEntity::new,
                    blockInit.OAK_VERTICAL_RACK_D.get(),
                    blockInit.BIRCH_VERTICAL_RACK_D.get(),
                    blockInit.SPRUCE_VERTICAL_RACK_D.get(),
                    blockInit.DARK_OAK_VERTICAL_RACK_D.get(),
                    blockInit.ACACIA_VERTICAL_RACK_D.get(),
                    blockInit.MANGROVE_VERTICAL_RACK_D.get(),
                    blockInit.CRIMSON_VERTICAL_RACK_D.get(),
                    blockInit.WARPED_VERTICAL_RACK_D.get(),
                    blockInit.JUNGLE_VERTICAL_RACK_D.get(),
                    blockInit.BAMBOO_VERTICAL_RACK_D.get(),
                    blockInit.CHERRY_VERTICAL_RACK_D.get(),
                    blockInit.PALE_OAK_VERTICAL_RACK_D.get()
            )
    );

    /**
     * The workbench has one block variant, so the factory receives only that single block.
     */
    public static RegistrySupplier<BlockEntityType<WorkbenchBlockEntity>> WORKBENCH_ENTITY_TYPE = register(
            "workbench_entity",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    WorkbenchBlockEntity::new,
                    blockInit.WORKBENCH.get()
            )
    );

    /**
     * The registry path here ends in "_entity_type" rather than "_entity", and the id is used
     * exactly as written.
     */
    public static RegistrySupplier<BlockEntityType<HorseArmorStandBlockEntity>> HORSE_ARMOR_STAND_ENTITY_TYPE = register(
            "horse_armor_stand_entity_type",
            () -> FetzisDisplaysBlockEntityTypeFactory.create(
                    HorseArmorStandBlockEntity::new,
                    blockInit.OAK_HORSE_ARMOR_STAND.get(),
                    blockInit.BIRCH_HORSE_ARMOR_STAND.get(),
                    blockInit.SPRUCE_HORSE_ARMOR_STAND.get(),
                    blockInit.DARK_OAK_HORSE_ARMOR_STAND.get(),
                    blockInit.ACACIA_HORSE_ARMOR_STAND.get(),
                    blockInit.MANGROVE_HORSE_ARMOR_STAND.get(),
                    blockInit.CRIMSON_HORSE_ARMOR_STAND.get(),
                    blockInit.WARPED_HORSE_ARMOR_STAND.get(),
                    blockInit.JUNGLE_HORSE_ARMOR_STAND.get(),
                    blockInit.BAMBOO_HORSE_ARMOR_STAND.get(),
                    blockInit.CHERRY_HORSE_ARMOR_STAND.get(),
                    blockInit.PALE_OAK_HORSE_ARMOR_STAND.get()
            )
    );



    /**
     * Has an empty body on purpose: calling any static method triggers class initialization, which
     * runs every field initializer above and so registers all the types.
     */
    public static void init() {
    }

}
