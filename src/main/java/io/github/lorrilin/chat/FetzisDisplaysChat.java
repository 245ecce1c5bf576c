package io.github.lorrilin.chat;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import io.github.lorrilin.items.TweezerItem;

public class FetzisDisplaysChat {

    /**
     * The tweezer only records its error and until when; the overlay message fades after a few
     * seconds, so it is shown again each client tick until that time has passed.
     */
    public static void init() {
        if (Platform.getEnvironment() == Env.CLIENT) {
            ClientTickEvent.CLIENT_POST.register(client -> {
                // client.player is null before a world is joined; the message stops on the first
                // tick after errorUntilMs.
                if (System.currentTimeMillis() < TweezerItem.errorUntilMs && client.player != null) {
                    client.player.displayClientMessage(TweezerItem.errorMessage, true);
                }
            });
        }
    }
}
