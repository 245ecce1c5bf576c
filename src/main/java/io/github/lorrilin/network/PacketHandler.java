/*
 * Registers the mod's three payload types with Architectury networking. Both client-to-server
 * packets get receivers on either side, while the workbench recipe sync is set up differently per
 * environment. This must run before any of these packets is sent or received.
 */
package io.github.lorrilin.network;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

public class PacketHandler {

    public static void register() {
        NetworkManager.registerReceiver(
                NetworkManager.Side.C2S,
                SyncTagPacket.TYPE,
                SyncTagPacket.CODEC,
                SyncTagPacket::handle
        );

        NetworkManager.registerReceiver(
                NetworkManager.Side.C2S,
                SyncBlockEntityDataPacket.TYPE,
                SyncBlockEntityDataPacket.CODEC,
                SyncBlockEntityDataPacket::handle
        );

        // Only the client receives recipe syncs; the server just needs the payload type registered
        if (Platform.getEnvironment() == Env.CLIENT) {
            NetworkManager.registerReceiver(
                    NetworkManager.Side.S2C,
                    SyncWorkbenchRecipesPacket.TYPE,
                    SyncWorkbenchRecipesPacket.CODEC,
                    SyncWorkbenchRecipesPacket::handle
            );
        } else {
            // Registering the type and codec without a handler still lets the server encode and
            // send the payload.
            NetworkManager.registerS2CPayloadType(
                    SyncWorkbenchRecipesPacket.TYPE,
                    SyncWorkbenchRecipesPacket.CODEC
            );
        }
    }
}
