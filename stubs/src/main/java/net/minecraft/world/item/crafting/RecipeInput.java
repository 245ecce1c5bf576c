// Stand-in for Minecraft's RecipeInput (net.minecraft.world.item.crafting).
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput {
    ItemStack getItem(int index);

    int size();
}
