/*
 * Registers the seat entity type used by SeatEntity. register() pairs the builder with a matching
 * resource key and defers build() until the registry invokes the supplier. Entries go straight to
 * the Registrar, so init() only has to load the class.
 */
package io.github.lorrilin.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.Registrar;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.lorrilin.FetzisDisplays;
import io.github.lorrilin.entity.custom.SeatEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class entityInit {

    private static final Registrar<EntityType<?>> ENTITY_TYPES = DeferredRegister.create("fetzisdisplays", Registries.ENTITY_TYPE).getRegistrar();

    private static ResourceKey<EntityType<?>> entityKey(String name) {
        return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("fetzisdisplays", name));
    }

    private static <T extends Entity> RegistrySupplier<EntityType<T>> register(String name, EntityType.Builder<T> builder) {
        // The builder is captured and built later, with a key whose id matches the one registered.
        return ENTITY_TYPES.register(Identifier.fromNamespaceAndPath("fetzisdisplays", name), () -> builder.build(entityKey(name)));
    }

    /**
     * noSummon blocks summoning by command, and the zero size gives the seat no hitbox.
     */
    public static final RegistrySupplier<EntityType<SeatEntity>> SEAT = register(
            "seat",
            EntityType.Builder.of(
                    (type, level) -> new SeatEntity(level),
                    MobCategory.MISC
            ).noSummon().sized(0.0F, 0.0F)
    );


    /**
     * Only logs; the registration itself already happened when this call loaded the class.
     */
    public static void init() {
        FetzisDisplays.LOGGER.debug("[FETZISDISPLAYS] Registered Entities for fetzisdisplays");
    }

}
