// Stand-in for Minecraft's tag loading (net.minecraft.tags): binds data/<ns>/tags/item/*.json to the item registry.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.world.item.Item;

public final class TagLoader {
    /** Reads every item tag on the class path; "#ns:tag" entries include another tag, unknown items fail. */
    public static int loadItemTags() {
        Map<Identifier, List<String>> raw = new HashMap<>();
        ClasspathResources.list("data", ".json").forEach((path, text) -> {
            String[] parts = path.split("/", 5);
            if (parts.length == 5 && parts[2].equals("tags") && parts[3].equals("item")) {
                Identifier id = Identifier.fromNamespaceAndPath(parts[1], parts[4].substring(0, parts[4].length() - 5));
                // Only string entries are read; Minecraft also accepts objects with "id" and
                // "required", which make getAsString fail here.
                raw.put(id, JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("values").asList()
                        .stream().map(JsonElement::getAsString).toList());
            }
        });
        raw.keySet().forEach(id -> BuiltInRegistries.ITEM.bindTag(TagKey.create(Registries.ITEM, id), resolve(id, raw, new HashSet<>())));
        return raw.size();
    }

    private static Set<Item> resolve(Identifier id, Map<Identifier, List<String>> raw, Set<Identifier> seen) {
        Set<Item> items = new HashSet<>();
        if (!seen.add(id)) return items;
        for (String entry : raw.getOrDefault(id, List.of())) {
            if (entry.startsWith("#")) {
                items.addAll(resolve(Identifier.parse(entry.substring(1)), raw, seen));
            } else {
                Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(entry));
                // Minecraft logs a tag with unknown entries and leaves it out; this stub throws
                // instead.
                if (item == null) throw new IllegalStateException("Tag " + id + " names unknown item " + entry);
                items.add(item);
            }
        }
        return items;
    }

    private TagLoader() {
    }
}
