// Stand-in for Minecraft's NBT (net.minecraft.nbt): a tag with a binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_BYTE = 1, TAG_INT = 3, TAG_STRING = 8, TAG_COMPOUND = 10;

    byte getId();

    Tag copy();

    void write(DataOutput out) throws IOException;

    static Tag read(byte id, DataInput in) throws IOException {
        // Only four tag ids are read here; Minecraft also reads the other NBT types, such as long
        // and list.
        return switch (id) {
            case TAG_BYTE -> ByteTag.valueOf(in.readByte());
            case TAG_INT -> IntTag.valueOf(in.readInt());
            case TAG_STRING -> StringTag.valueOf(in.readUTF());
            case TAG_COMPOUND -> CompoundTag.readBody(in);
            default -> throw new IOException("Unknown tag type " + id);
        };
    }
}
