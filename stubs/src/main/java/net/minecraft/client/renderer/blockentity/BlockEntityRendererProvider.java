// Stand-in for Minecraft's block entity renderer factory (net.minecraft.client.renderer.blockentity) and its context.
package net.minecraft.client.renderer.blockentity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T, ?> create(Context context);

    class Context {
        private final ItemModelResolver itemModelResolver = new ItemModelResolver();
        private final BlockModelResolver blockModelResolver = new BlockModelResolver();

        public Context() {
        }

        public ItemModelResolver itemModelResolver() {
            return itemModelResolver;
        }

        public BlockModelResolver blockModelResolver() {
            return blockModelResolver;
        }

        // A new tree on every call: a root with one child per part of the layer, all at rest.
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            // Parts carry no cubes or nested children, unlike the game's baked layer mesh.
            Map<String, ModelPart> children = new LinkedHashMap<>();
            for (String name : layer.partNames()) {
                children.put(name, new ModelPart(Map.of()));
            }
            return new ModelPart(children);
        }
    }
}
