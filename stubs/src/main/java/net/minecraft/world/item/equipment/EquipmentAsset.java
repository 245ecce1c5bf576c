// Stand-in for Minecraft's EquipmentAsset (net.minecraft.world.item.equipment): the key type of equipment textures.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
