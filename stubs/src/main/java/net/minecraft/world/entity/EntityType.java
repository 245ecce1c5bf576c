// Stand-in for Minecraft's EntityType (net.minecraft.world.entity): builds entities of one kind.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final ResourceKey<EntityType<?>> key;
    private final boolean summonable;
    private final float width, height;

    private EntityType(EntityFactory<T> factory, ResourceKey<EntityType<?>> key, boolean summonable, float width, float height) {
        this.factory = factory;
        this.key = key;
        this.summonable = summonable;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public ResourceKey<EntityType<?>> key() { return key; }
    public boolean canSummon() { return summonable; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    /** The type argument is left open so that a lambda's result alone decides T. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<?> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private boolean summonable = true;
        private float width = 0.6f, height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> noSummon() {
            summonable = false;
            return this;
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, key, summonable, width, height);
        }
    }
}
