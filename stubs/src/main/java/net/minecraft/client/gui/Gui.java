// Stand-in for Minecraft's in-game HUD (net.minecraft.client.gui.Gui): holds the action-bar (overlay) message.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    private Component overlayMessage;

    public void setOverlayMessage(Component message, boolean animateColor) {
        // animateColor is ignored here. Minecraft uses it.
        overlayMessage = message;
    }

    public Component getOverlayMessage() {
        return overlayMessage;
    }
}
