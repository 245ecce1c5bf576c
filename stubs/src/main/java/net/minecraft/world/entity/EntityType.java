// Stand-in for Minecraft's EntityType (net.minecraft.world.entity): one kind of entity, named by its registry id.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    /** The type argument is left open so that a lambda's result alone decides T. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<?> type, Level level);
    }

    /** Size and summoning only matter to the game's physics and commands, which the stand-in does not have. */
    public static final class Builder<T extends Entity> {
        /** The mod builds its seats itself, so the type keeps no factory. */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>();
        }

        public Builder<T> noSummon() {
            return this;
        }

        public Builder<T> sized(float width, float height) {
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>();
        }
    }
}
