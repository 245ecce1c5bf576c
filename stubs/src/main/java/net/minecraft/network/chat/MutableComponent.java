// Stand-in for Minecraft's MutableComponent (net.minecraft.network.chat): resolves translations from en_us.json.
package net.minecraft.network.chat;

import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;

import net.minecraft.locale.Language;

public record MutableComponent(String text, boolean translatable, List<Object> args) implements Component {
    @Override
    public String getString() {
        if (!translatable) return text;
        String pattern = Language.getInstance().getOrDefault(text);
        if (args.isEmpty()) return pattern;
        Object[] resolved = args.stream().map(a -> a instanceof Component c ? c.getString() : a).toArray();
        try {
            // Minecraft's translations handle only %s, %n$s and %%; String.format here accepts
            // more.
            return String.format(Locale.ROOT, pattern, resolved);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
