// Stand-in for Minecraft's FormattedCharSequence (net.minecraft.util): text laid out for drawing.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String getString();
}
