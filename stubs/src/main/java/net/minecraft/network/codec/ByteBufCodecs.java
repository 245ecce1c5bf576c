// Stand-in for Minecraft's ByteBufCodecs (net.minecraft.network.codec): codecs for plain values and lists.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    public static final StreamCodec<FriendlyByteBuf, Integer> INT = StreamCodec.of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);

    /** A count, then each element. */
    public static <B extends FriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return element -> StreamCodec.of((buffer, values) -> {
            buffer.writeVarInt(values.size());
            for (V value : values) element.encode(buffer, value);
        }, buffer -> {
            int count = buffer.readVarInt();
            // The count sizes the list directly; Minecraft caps the first capacity at 65536.
            List<V> values = new ArrayList<>(count);
            for (int i = 0; i < count; i++) values.add(element.decode(buffer));
            return values;
        });
    }

    private ByteBufCodecs() {
    }
}
