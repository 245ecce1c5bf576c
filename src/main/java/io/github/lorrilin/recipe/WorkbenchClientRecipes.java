package io.github.lorrilin.recipe;

import java.util.List;

/**
 * The client's copy of the workbench recipes, which the client has no recipe access to read:
 * set by SyncWorkbenchRecipesPacket when the player joins, read by the client's WorkbenchMenu.
 */
public class WorkbenchClientRecipes {

    /**
     * Empty until the sync arrives, so until then the client menu finds no recipes.
     */
    private static List<WorkbenchRecipe> recipes = List.of();

    public static void set(List<WorkbenchRecipe> list) {
        // The list is stored as given and replaces any earlier one.
        recipes = list;
    }

    public static List<WorkbenchRecipe> get() {
        return recipes;
    }
}
