// Stand-in for Minecraft's extracted entity state (net.minecraft.client.renderer.entity.state): the entity's position.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x;
    public double y;
    public double z;

    public EntityRenderState() {
    }
}
