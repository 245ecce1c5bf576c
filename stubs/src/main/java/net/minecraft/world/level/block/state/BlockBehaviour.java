// Stand-in for Minecraft's BlockBehaviour (net.minecraft.world.level.block.state): block settings.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        ResourceKey<Block> id;
        boolean canOcclude = true;
        boolean forceSolidOn;
        boolean dynamicShape;

        public static Properties of() {
            return new Properties();
        }

        /** Copies the settings of another block, but not its id. */
        public static Properties ofFullCopy(BlockBehaviour block) {
            // Only these three settings exist in this stub, so only they are copied; the game's
            // copy also takes strength, sound, map colour, light and the other settings.
            Properties copy = new Properties();
            copy.canOcclude = block.properties.canOcclude;
            copy.forceSolidOn = block.properties.forceSolidOn;
            copy.dynamicShape = block.properties.dynamicShape;
            return copy;
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public ResourceKey<Block> id() {
            return id;
        }

        public Properties noOcclusion() {
            canOcclude = false;
            return this;
        }

        public Properties forceSolidOn() {
            forceSolidOn = true;
            return this;
        }

        public Properties dynamicShape() {
            dynamicShape = true;
            return this;
        }
    }
}
