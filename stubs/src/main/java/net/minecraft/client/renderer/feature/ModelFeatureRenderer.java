// Stand-in for Minecraft's model feature renderer (net.minecraft.client.renderer.feature): only its crumbling overlay type.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {
    }

    // Block-breaking progress drawn over a model; renderers only pass it on.
    public record CrumblingOverlay(int progress) {
    }
}
