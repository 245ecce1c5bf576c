// Stand-in for Minecraft's TagValueOutput (net.minecraft.world.level.storage): writes save data into a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

/**
 * Unlike Minecraft's TagValueOutput, this stub holds no problem reporter, and create() takes no
 * arguments.
 */
public final class TagValueOutput implements ValueOutput {
    private final CompoundTag tag;

    private TagValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public static TagValueOutput create() {
        return new TagValueOutput(new CompoundTag());
    }

    @Override public void putInt(String key, int value) { tag.putInt(key, value); }
    @Override public void putBoolean(String key, boolean value) { tag.putBoolean(key, value); }
    @Override public void putString(String key, String value) { tag.putString(key, value); }
    @Override public void putCompound(String key, CompoundTag value) { tag.put(key, value.copy()); }

    @Override
    public ValueOutput child(String key) {
        CompoundTag child = new CompoundTag();
        tag.put(key, child);
        return new TagValueOutput(child);
    }

    public CompoundTag buildResult() {
        return tag;
    }
}
