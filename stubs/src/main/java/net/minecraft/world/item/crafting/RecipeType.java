// Stand-in for Minecraft's RecipeType (net.minecraft.world.item.crafting): compared by identity.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
