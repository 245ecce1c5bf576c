// Stand-in for Minecraft's Equippable (net.minecraft.world.item.equipment): the equipment asset an item draws with.
package net.minecraft.world.item.equipment;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Equippable(Optional<ResourceKey<EquipmentAsset>> assetId) {
}
