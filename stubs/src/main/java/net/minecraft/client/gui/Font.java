// Stand-in for Minecraft's client font (net.minecraft.client.gui): fixed-width text measurement, draws nothing.
package net.minecraft.client.gui;

public class Font {
    // Every character is this many font pixels wide, spacing included.
    private static final int CHAR_WIDTH = 6;

    public Font() {
    }

    public int width(String text) {
        // Minecraft's font measures each glyph's own width.
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    public enum DisplayMode {
        NORMAL
    }
}
