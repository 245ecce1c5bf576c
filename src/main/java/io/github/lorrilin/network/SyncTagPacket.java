package io.github.lorrilin.network;

import dev.architectury.networking.NetworkManager;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public record SyncTagPacket(CompoundTag tag) implements CustomPacketPayload {

    public static final Type<SyncTagPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("fetzisdisplays", "sync_tag")
    );

    public static final StreamCodec<FriendlyByteBuf, SyncTagPacket> CODEC =
            StreamCodec.ofMember(SyncTagPacket::encode, SyncTagPacket::decode);

    private void encode(FriendlyByteBuf buf) {
        buf.writeNbt(tag);
    }

    private static SyncTagPacket decode(FriendlyByteBuf buf) {
        return new SyncTagPacket(buf.readNbt());
    }

    public static void handle(SyncTagPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            ServerPlayer player = (ServerPlayer) context.getPlayer();
            ItemStack stack = player.getMainHandItem();
            if (!stack.isEmpty()) {
                CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                CompoundTag existingTag = data.copyTag();

                // Merge the received values into the held item's custom data
                CompoundTag newValues = packet.tag;
                for (String key : newValues.keySet()) {
                    existingTag.put(key, newValues.get(key));
                }

                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(existingTag));
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
