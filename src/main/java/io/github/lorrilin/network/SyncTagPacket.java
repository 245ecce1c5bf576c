/*
 * Client-to-server packet that writes values from a tag into the custom data of the tool in the
 * player's main hand. The handler runs on the server thread and looks up the keys allowed for the
 * held item's class in TOOL_KEYS. It then copies only those keys from the received tag over the
 * stack's existing custom data. Keys already on the stack but absent from the packet are kept.
 */
package io.github.lorrilin.network;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.items.MagnifyingGlassItem;
import io.github.lorrilin.items.ProtractorItem;
import io.github.lorrilin.items.RulerItem;
import io.github.lorrilin.items.TweezerItem;

import java.util.Map;
import java.util.Set;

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

    /** The keys each tool keeps in its custom data; a held item not named here is left as it is. */
    private static final Map<Class<?>, Set<String>> TOOL_KEYS = Map.of(
            TweezerItem.class, Set.of("first_use", "scroll_slot"),
            MagnifyingGlassItem.class, Set.of("first_use", "scroll_scale"),
            ProtractorItem.class, Set.of("first_use", "scroll_mode", "scroll_angle"),
            RulerItem.class, Set.of("first_use", "scroll_mode", "xz_split_mode", "xz_axis", "scroll_y", "scroll_xz", "scroll_x", "scroll_z")
    );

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
            // The lookup uses the item's exact runtime class, so a subclass of one of these tools
            // has no entry and is ignored.
            Set<String> toolKeys = TOOL_KEYS.get(stack.getItem().getClass());
            if (!stack.isEmpty() && toolKeys != null) {
                CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                // copyTag works on a copy, so the stack only changes when the merged tag is set
                // back on it. A stack with no custom data yet starts the merge from an empty tag.
                CompoundTag existingTag = data.copyTag();

                // Merge the received values of the held tool's own keys into its custom data
                CompoundTag newValues = packet.tag;
                for (String key : newValues.keySet()) {
                    // For example, a protractor that receives {scroll_angle: 45, scroll_y: 3}
                    // stores scroll_angle as 45 and drops scroll_y, which only the ruler allows.
                    if (toolKeys.contains(key)) existingTag.put(key, newValues.get(key));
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
