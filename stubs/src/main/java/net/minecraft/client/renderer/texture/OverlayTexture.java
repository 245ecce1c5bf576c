// Stand-in for Minecraft's overlay texture constants (net.minecraft.client.renderer.texture).
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    // Nothing is blended over the model.
    public static final int NO_OVERLAY = 0;

    private OverlayTexture() {
    }
}
