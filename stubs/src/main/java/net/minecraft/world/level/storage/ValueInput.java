// Stand-in for Minecraft's ValueInput (net.minecraft.world.level.storage): where save data is read from.
package net.minecraft.world.level.storage;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    boolean getBooleanOr(String key, boolean fallback);

    String getStringOr(String key, String fallback);

    Optional<CompoundTag> getCompound(String key);

    Optional<ValueInput> child(String key);
}
