// Stand-in for Minecraft's client (net.minecraft.client.Minecraft): the local player and level, screen, keyboard and mouse wheel.
package net.minecraft.client;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.client.ClientTickEvent;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public final Font font = new Font();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public final Gui gui = new Gui();
    public Screen screen;
    private boolean shiftDown;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Always gives the screen a fixed 320x240 size. Minecraft passes the window's scaled GUI
        // size.
        if (screen != null) screen.init(this, 320, 240);
    }

    public boolean hasShiftDown() {
        return shiftDown;
    }

    /** The keyboard's shift key, as the window reports it. */
    public void setShiftDown(boolean down) {
        shiftDown = down;
    }

    /** One client tick. */
    public void tick() {
        // Only fires the post-tick listeners. Minecraft's tick also runs the level, screens and
        // player.
        ClientTickEvent.CLIENT_POST.listeners().forEach(listener -> listener.tick(this));
    }

    /** A mouse-wheel turn: listeners may take it; otherwise it moves the hotbar selection. */
    public void scrollMouse(double amountX, double amountY) {
        for (ClientRawInputEvent.MouseScrolled listener : ClientRawInputEvent.MOUSE_SCROLLED.listeners()) {
            EventResult result = listener.mouseScrolled(this, amountX, amountY);
            if (result.interruptsFurtherEvaluation()) return;
        }
        if (player != null && amountY != 0) {
            int slot = player.getInventory().getSelectedSlot() - (int) Math.signum(amountY);
            player.getInventory().setSelectedSlot(Math.floorMod(slot, 9));
        }
    }
}
