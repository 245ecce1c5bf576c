/*
 * Queues the workbench recipe serializer and recipe type in two deferred registers and submits
 * both when init runs. The field initializers queue the entries as the class loads, and that
 * happens on the first init call, so the entries are already queued by the time init submits them.
 */
package io.github.lorrilin.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.lorrilin.FetzisDisplays;
import io.github.lorrilin.recipe.WorkbenchRecipe;
import io.github.lorrilin.recipe.WorkbenchRecipeSerializer;
import io.github.lorrilin.recipe.WorkbenchRecipeType;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public class recipeInit {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create("fetzisdisplays", Registries.RECIPE_SERIALIZER);

    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create("fetzisdisplays", Registries.RECIPE_TYPE);

    /**
     * Both entries use the path "workbench". They live in different registries, so both resolve to
     * fetzisdisplays:workbench without clashing, and each supplier hands back a shared singleton.
     */
    public static final RegistrySupplier<RecipeSerializer<WorkbenchRecipe>> WORKBENCH_SERIALIZER =
            SERIALIZERS.register("workbench", () -> WorkbenchRecipeSerializer.INSTANCE);

    public static final RegistrySupplier<RecipeType<WorkbenchRecipe>> WORKBENCH_TYPE =
            TYPES.register("workbench", () -> WorkbenchRecipeType.INSTANCE);

    public static void init() {
        SERIALIZERS.register();
        TYPES.register();
        FetzisDisplays.LOGGER.debug("[fetzisdisplays] Registered Workbench recipe serializer and type");
    }
}
