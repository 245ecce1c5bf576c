/*
 * Client-to-server packet that carries a block position and a tag of display settings, then
 * applies them to the block entity at that position. The codec writes the position and then the
 * tag, and reads them back in the same order. When a packet arrives, the work is queued onto the
 * server thread and checked against the sender's reach and permissions. Only the keys that the
 * matched block entity type understands are then copied through its setters. An applied packet
 * marks the block entity dirty and pushes a block update so clients see the change.
 */
package io.github.lorrilin.network;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.entity.custom.GlassClocheBlockEntity;
import io.github.lorrilin.entity.custom.HorizontalWallHolderBlockEntity;
import io.github.lorrilin.entity.custom.KatanaStandBlockEntity;
import io.github.lorrilin.entity.custom.VerticalWallHolderBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public record SyncBlockEntityDataPacket(BlockPos pos, CompoundTag tag) implements CustomPacketPayload {

    public static final Type<SyncBlockEntityDataPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("fetzisdisplays", "sync_block_entity_data")
    );

    public static final StreamCodec<FriendlyByteBuf, SyncBlockEntityDataPacket> CODEC =
            StreamCodec.ofMember(SyncBlockEntityDataPacket::encode, SyncBlockEntityDataPacket::decode);

    private void encode(FriendlyByteBuf buf) {
        buf.writeBlockPos(pos);
        buf.writeNbt(tag);
    }

    private static SyncBlockEntityDataPacket decode(FriendlyByteBuf buf) {
        return new SyncBlockEntityDataPacket(buf.readBlockPos(), buf.readNbt());
    }

    public static void handle(SyncBlockEntityDataPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            ServerPlayer player = (ServerPlayer) context.getPlayer();
            // Each guard drops the packet without a reply: the chunk is unloaded, the position is
            // beyond the player's interaction range plus the container buffer, or the player may
            // not modify that spot.
            if (!player.level().isLoaded(packet.pos)) return;
            if (!player.canInteractWithBlock(packet.pos, Container.DEFAULT_DISTANCE_BUFFER)) return;
            if (!player.level().mayInteract(player, packet.pos)) return;
            BlockEntity be = player.level().getBlockEntity(packet.pos);
            if (be == null) return;

            CompoundTag tag = packet.tag;

            // The pattern switch picks setters by block entity class. Keys that a type does not
            // handle are ignored, and a missing key leaves that setting unchanged. For example,
            // {yDegree: 90} sent to a katana stand sets its yDegree to 90 and keeps defaultValues
            // as it was.
            switch (be) {
                case KatanaStandBlockEntity holder -> {
                    if (tag.contains("yDegree")) holder.setYDegree(tag.getIntOr("yDegree", 0));
                    if (tag.contains("defaultValues")) holder.setDefaultValues(tag.getBooleanOr("defaultValues", false));
                }
                case HorizontalWallHolderBlockEntity holder -> {
                    if (tag.contains("yDegree")) holder.setYDegree(tag.getIntOr("yDegree", 0));
                    if (tag.contains("defaultValues")) holder.setDefaultValues(tag.getBooleanOr("defaultValues", false));
                }
                case VerticalWallHolderBlockEntity holder -> {
                    if (tag.contains("zDegree")) holder.setZDegree(tag.getIntOr("zDegree", 0));
                    if (tag.contains("xDegree")) holder.setXDegree(tag.getIntOr("xDegree", 0));
                    if (tag.contains("yDegree")) holder.setYDegree(tag.getIntOr("yDegree", 0));
                    if (tag.contains("Scale")) holder.setScale(tag.getIntOr("Scale", 0));
                    if (tag.contains("Y")) holder.setY(tag.getIntOr("Y", 0));
                    if (tag.contains("XZ")) holder.setXZ(tag.getIntOr("XZ", 0));
                    if (tag.contains("defaultValues")) holder.setDefaultValues(tag.getBooleanOr("defaultValues", false));
                }
                case GlassClocheBlockEntity holder -> {
                    if (tag.contains("Scale")) holder.setScale(tag.getIntOr("Scale", 0));
                    if (tag.contains("defaultValues")) holder.setDefaultValues(tag.getBooleanOr("defaultValues", false));
                }
                // Any other block entity returns here, so nothing is marked changed or sent again.
                default -> { return; }
            }

            be.setChanged();
            // Passing the same state as both old and new, with UPDATE_ALL, sends the update to
            // clients without changing the block.
            player.level().sendBlockUpdated(packet.pos, be.getBlockState(), be.getBlockState(), Block.UPDATE_ALL);
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
