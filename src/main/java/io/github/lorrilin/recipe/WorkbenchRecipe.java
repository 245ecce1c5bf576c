/*
 * A single-input recipe: matches tests the one input stack against the ingredient and the required
 * count, and assemble hands out a fresh copy of the result. The serializer and type come from
 * recipeInit's registered entries, and the three getters feed WorkbenchRecipeSerializer's codecs.
 */
package io.github.lorrilin.recipe;

import io.github.lorrilin.init.recipeInit;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/**
 * One workbench cut: amount items the ingredient accepts make one copy of the result.
 */
public class WorkbenchRecipe implements Recipe<SingleRecipeInput> {

    private final Ingredient ingredient;
    private final ItemStack result;
    private final int amount;

    /**
     * The parameter order matches the order in which both serializer codecs pass ingredient,
     * result and amount to this constructor.
     */
    public WorkbenchRecipe(Ingredient ingredient, ItemStack result, int amount) {
        this.ingredient = ingredient;
        this.result = result;
        this.amount = amount;
    }

    public Ingredient getIngredient() {
        return ingredient;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * The stack must hold a whole craft, since taking the result removes amount items unchecked.
     */
    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        // With amount 4, a matching stack of 3 fails and a stack of 4 or more passes; an amount of
        // 0 or less lets any matching stack pass.
        return ingredient.test(input.item()) && input.item().getCount() >= amount;
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input) {
        // Returns a copy, so a caller can change or merge the returned stack without altering the
        // stored result.
        return result.copy();
    }

    @Override
    public RecipeSerializer<WorkbenchRecipe> getSerializer() {
        return recipeInit.WORKBENCH_SERIALIZER.get();
    }

    @Override
    public RecipeType<WorkbenchRecipe> getType() {
        return recipeInit.WORKBENCH_TYPE.get();
    }
}
