// Stand-in for Minecraft's model layer constants (net.minecraft.client.model.geom).
package net.minecraft.client.model.geom;

import java.util.List;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    /**
     * Minecraft's ModelLayerLocation carries no part-name list.
     */
    public static final ModelLayerLocation HORSE_ARMOR = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("minecraft", "horse"), "armor",
            List.of("head_parts", "body", "left_front_leg", "left_hind_leg", "right_front_leg", "right_hind_leg"));

    private ModelLayers() {
    }
}
