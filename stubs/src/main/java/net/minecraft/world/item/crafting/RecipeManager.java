// Stand-in for Minecraft's RecipeManager (net.minecraft.world.item.crafting): recipes read from data/<ns>/recipe/*.json.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ClasspathResources;

public class RecipeManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private final List<RecipeHolder<?>> recipes;

    public RecipeManager(List<RecipeHolder<?>> recipes) {
        this.recipes = List.copyOf(recipes);
    }

    /** Decodes each recipe file with the codec of the serializer its "type" names; a file that fails is logged and skipped. */
    public static RecipeManager load() {
        List<RecipeHolder<?>> loaded = new ArrayList<>();
        // Reads only JSON on the classpath; Minecraft loads recipes from every enabled data pack
        // during a resource reload.
        ClasspathResources.list("data", ".json").forEach((path, text) -> {
            String[] parts = path.split("/", 4);
            if (parts.length < 4 || !parts[2].equals("recipe")) return;
            Identifier id = Identifier.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5));
            try {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalStateException("Unknown recipe type " + json.get("type"));
                loaded.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), serializer.codec().decode(json)));
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't parse recipe {}: {}", id, e.getMessage());
            }
        });
        return new RecipeManager(loaded);
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes;
    }
}
