// Stand-in for Minecraft's entity renderer factory (net.minecraft.client.renderer.entity) and its context.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        public Context() {
        }
    }
}
