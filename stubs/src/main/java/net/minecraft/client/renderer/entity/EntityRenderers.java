// Stand-in for Minecraft's entity renderer registry (net.minecraft.client.renderer.entity): type to provider.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    private EntityRenderers() {
    }

    // A later registration for the same type replaces the earlier one.
    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    // The provider registered for the type, or null.
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRendererProvider<? super T> getProvider(EntityType<T> type) {
        return (EntityRendererProvider<? super T>) PROVIDERS.get(type);
    }
}
