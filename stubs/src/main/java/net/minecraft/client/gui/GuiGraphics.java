// Stand-in for Minecraft's GUI drawing context (net.minecraft.client.gui): records each draw call, draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<Call> calls = new ArrayList<>();

    // kind is "blit", "item", "text" or "fill"; what is the texture, a copy of the stack, the text,
    // or for "fill" the list [x2, y2, color].
    public record Call(String kind, Object what, int x, int y) {
    }

    public void blit(Identifier texture, int x, int y, int u, int v, int width, int height) {
        // u, v, width and height are dropped. Minecraft draws that region of the texture.
        calls.add(new Call("blit", texture, x, y));
    }

    // An empty stack draws nothing, so it is not recorded.
    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            calls.add(new Call("item", stack.copy(), x, y));
        }
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawString(font, text.getString(), x, y, color, shadow);
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        calls.add(new Call("text", text, x, y));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        calls.add(new Call("fill", List.of(x2, y2, color), x1, y1));
    }
}
