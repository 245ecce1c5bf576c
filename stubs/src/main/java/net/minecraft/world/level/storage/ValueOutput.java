// Stand-in for Minecraft's ValueOutput (net.minecraft.world.level.storage): where save data is written.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public interface ValueOutput {
    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    void putString(String key, String value);

    void putCompound(String key, CompoundTag tag);

    ValueOutput child(String key);
}
