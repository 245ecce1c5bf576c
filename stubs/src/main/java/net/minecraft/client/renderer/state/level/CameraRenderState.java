// Stand-in for Minecraft's extracted camera state (net.minecraft.client.renderer.state.level): the renderers never read it.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
    public CameraRenderState() {
    }
}
