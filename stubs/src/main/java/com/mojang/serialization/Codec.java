// Stand-in for Mojang's serialization Codec (com.mojang.serialization): decodes a value from JSON (Gson).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/**
 * Bad data throws here; Mojang's codecs report it in a DataResult instead.
 */
@FunctionalInterface
public interface Codec<A> {
    Codec<Integer> INT = JsonElement::getAsInt;
    Codec<String> STRING = JsonElement::getAsString;

    /** Decodes the value; bad data throws JsonParseException or IllegalStateException. */
    A parse(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return json -> {
            if (!json.has(name)) throw new JsonParseException("No key " + name + " in " + json);
            return parse(json.get(name));
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A fallback) {
        return json -> json.has(name) ? parse(json.get(name)) : fallback;
    }
}
