// Stand-in for Minecraft's SynchedEntityData (net.minecraft.network.syncher): an entity's synced values (none here).
package net.minecraft.network.syncher;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private final Entity entity;

    private SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public Entity entity() {
        return entity;
    }

    /**
     * Minecraft's builder also defines synced values; this one takes none.
     */
    public static class Builder {
        private final Entity entity;

        public Builder(Entity entity) {
            this.entity = entity;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(entity);
        }
    }
}
