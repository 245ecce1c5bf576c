// Stand-in for Minecraft's chat Component (net.minecraft.network.chat): literal or translated text.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    String getString();

    /**
     * Here only the plain string is kept; Minecraft keeps each character's style.
     */
    default FormattedCharSequence getVisualOrderText() {
        String text = getString();
        return () -> text;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false, List.of());
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true, List.of());
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, true, List.of(args));
    }
}
