package io.github.lorrilin.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Reads recipes from data, e.g. {"type": "fetzisdisplays:workbench", "ingredient":
 * "minecraft:oak_planks", "result": {"id": "fetzisdisplays:katana_stand_oak", "count": 1},
 * "amount": 1}, and sends them to clients with every field, since the client menu matches and
 * assembles its synced copies.
 */
public class WorkbenchRecipeSerializer implements RecipeSerializer<WorkbenchRecipe> {

    /**
     * ingredient and result are required; a recipe without amount makes one result from one item.
     */
    public static final MapCodec<WorkbenchRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Ingredient.CODEC.fieldOf("ingredient").forGetter(WorkbenchRecipe::getIngredient),
            ItemStack.CODEC.fieldOf("result").forGetter(WorkbenchRecipe::getResult),
            Codec.INT.optionalFieldOf("amount", 1).forGetter(WorkbenchRecipe::getAmount)
    ).apply(inst, WorkbenchRecipe::new));

    /**
     * Fields are written and read in this order and handed to the constructor in it. The order
     * must stay ingredient, result, amount.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WorkbenchRecipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, WorkbenchRecipe::getIngredient,
            ItemStack.STREAM_CODEC, WorkbenchRecipe::getResult,
            ByteBufCodecs.VAR_INT, WorkbenchRecipe::getAmount,
            WorkbenchRecipe::new
    );

    // Declared after the codecs: static fields are set in source order.
    public static final WorkbenchRecipeSerializer INSTANCE = new WorkbenchRecipeSerializer();

    @Override
    public MapCodec<WorkbenchRecipe> codec() {
        return CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, WorkbenchRecipe> streamCodec() {
        return STREAM_CODEC;
    }
}
