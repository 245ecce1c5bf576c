// Stand-in for Minecraft's model layer id (net.minecraft.client.model.geom): names a layer and the parts a bake of it has.
package net.minecraft.client.model.geom;

import java.util.List;

import net.minecraft.resources.Identifier;

/**
 * partNames is not part of Minecraft's record.
 */
public record ModelLayerLocation(Identifier model, String layer, List<String> partNames) {
    public ModelLayerLocation {
        partNames = List.copyOf(partNames);
    }
}
