package io.github.lorrilin.recipe;

import net.minecraft.world.item.crafting.RecipeType;

/**
 * The one workbench recipe type; recipeInit registers INSTANCE, and the menu and the recipe sync
 * compare recipe types with it by identity.
 */
public class WorkbenchRecipeType implements RecipeType<WorkbenchRecipe> {

    public static final WorkbenchRecipeType INSTANCE = new WorkbenchRecipeType();

    /**
     * Private, so INSTANCE is the only instance and comparing by identity holds.
     */
    private WorkbenchRecipeType() {
    }

    @Override
    public String toString() {
        // Gives the type in id form, the same id the recipe data names.
        return "fetzisdisplays:workbench";
    }
}
