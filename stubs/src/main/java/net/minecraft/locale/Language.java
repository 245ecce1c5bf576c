// Stand-in for Minecraft's Language (net.minecraft.locale): en_us.json of every namespace on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ClasspathResources;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    /**
     * Loads en_us once and never reloads; Minecraft's client swaps in the chosen language's
     * entries.
     */
    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
            ClasspathResources.list("assets", "/lang/en_us.json").forEach((path, text) -> {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                json.entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString()));
            });
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }
}
