// Stand-in for Architectury's NetworkManager (dev.architectury.networking): payloads encoded to bytes, decoded, then received.
package dev.architectury.networking;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class NetworkManager {
    private static final Map<Side, Map<Identifier, Channel<?>>> CHANNELS = Map.of(Side.C2S, new HashMap<>(), Side.S2C, new HashMap<>());
    private static final List<CustomPacketPayload> SENT = new ArrayList<>();

    private record Channel<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
    }

    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type,
                                                                        StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                                        NetworkReceiver<T> receiver) {
        CHANNELS.get(side).put(type.id(), new Channel<>(codec, receiver));
    }

    /** A payload the server may send but has no receiver for on this side. */
    public static <T extends CustomPacketPayload> void registerS2CPayloadType(CustomPacketPayload.Type<T> type,
                                                                             StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        CHANNELS.get(Side.S2C).put(type.id(), new Channel<>(codec, null));
    }

    public static void sendToServer(CustomPacketPayload payload) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || player.server == null) throw new IllegalStateException("Not connected to a server");
        deliver(Side.C2S, payload, player.server);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(Side.S2C, payload, player.client);
    }

    /** Every payload sent so far, as the receiving side decoded it. */
    public static List<CustomPacketPayload> sentPayloads() {
        // This list exists only in this stub, not in Architectury, and it is handed out live, so
        // later sends appear in it.
        return SENT;
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Side side, CustomPacketPayload payload, Player receiver) {
        Channel<T> channel = (Channel<T>) CHANNELS.get(side).get(payload.type().id());
        if (channel == null) throw new IllegalArgumentException("Unregistered " + side + " payload " + payload.type().id());
        // No connection is used: the payload is encoded and decoded in memory, and the receiver
        // runs within the send call itself.
        ByteBuf bytes = Unpooled.buffer();
        channel.codec().encode(new RegistryFriendlyByteBuf(bytes), (T) payload);
        T decoded = channel.codec().decode(new RegistryFriendlyByteBuf(bytes));
        if (bytes.isReadable()) throw new IllegalStateException(bytes.readableBytes() + " bytes left after decoding " + payload.type().id());
        SENT.add((CustomPacketPayload) decoded);
        if (channel.receiver() != null && receiver != null) {
            channel.receiver().receive(decoded, new PacketContext() {
                @Override public Player getPlayer() { return receiver; }
                // Runs the task at once on the calling thread, where Architectury defers it to the
                // game's main thread.
                @Override public void queue(Runnable task) { task.run(); }
            });
        }
    }

    public enum Side { S2C, C2S }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    private NetworkManager() {
    }
}
