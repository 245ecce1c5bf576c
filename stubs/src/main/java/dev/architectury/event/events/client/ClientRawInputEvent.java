// Stand-in for Architectury's ClientRawInputEvent (dev.architectury.event.events.client).
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;
import net.minecraft.client.Minecraft;

public interface ClientRawInputEvent {
    Event<MouseScrolled> MOUSE_SCROLLED = new Event<>();

    @FunctionalInterface
    interface MouseScrolled {
        EventResult mouseScrolled(Minecraft client, double amountX, double amountY);
    }
}
