/*
 * Pushes the server's workbench recipes to each joining player through SyncWorkbenchRecipesPacket.
 * init registers the join listener and should run once, because each extra call adds another
 * listener and another send on every join.
 */
package io.github.lorrilin.network;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.recipe.WorkbenchRecipe;
import io.github.lorrilin.recipe.WorkbenchRecipeType;

import java.util.List;

import net.minecraft.world.item.crafting.RecipeManager;

public class WorkbenchRecipeSync {

    public static void init() {
        // Send all workbench recipes to each player when they join
        PlayerEvent.PLAYER_JOIN.register(player -> {
            RecipeManager recipeManager = player.level().recipeAccess();

            // Keeps only recipes whose type is the workbench type, so the cast to WorkbenchRecipe
            // matches every recipe that passes the filter.
            List<WorkbenchRecipe> recipes = recipeManager.getRecipes().stream()
                    .filter(holder -> holder.value().getType() == WorkbenchRecipeType.INSTANCE)
                    .map(holder -> (WorkbenchRecipe) holder.value())
                    .toList();
            NetworkManager.sendToPlayer(player, new SyncWorkbenchRecipesPacket(recipes));
        });
    }
}
