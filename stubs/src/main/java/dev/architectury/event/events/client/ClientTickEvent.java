// Stand-in for Architectury's ClientTickEvent (dev.architectury.event.events.client).
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.client.Minecraft;

public interface ClientTickEvent {
    Event<Client> CLIENT_POST = new Event<>();

    @FunctionalInterface
    interface Client {
        void tick(Minecraft instance);
    }
}
