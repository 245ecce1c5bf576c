// Stand-in for Minecraft's BlockEntity (net.minecraft.world.level.block.entity): per-block data, saved and synced.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;
    private DataComponentMap components = DataComponentMap.EMPTY;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        if (!type.isValid(state)) throw new IllegalStateException("Invalid block entity state " + state);
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { this.blockState = state; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public boolean isRemoved() { return removed; }
    public void setRemoved() { removed = true; }

    /** Marks the block entity as needing a save (the stand-in keeps no save); it sends nothing to clients. */
    public void setChanged() {
    }

    protected void loadAdditional(ValueInput input) {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    public final CompoundTag saveWithoutMetadata() {
        TagValueOutput output = TagValueOutput.create();
        saveAdditional(output);
        return output.buildResult();
    }

    public final void loadWithComponents(ValueInput input) {
        // Only loadAdditional runs, so a saved component map in the input is not read back, unlike
        // the game's method, which also loads the components.
        loadAdditional(input);
    }

    /** What the client level receives on a block update; nothing unless a subclass says so. */
    public CompoundTag getUpdateTag() {
        return new CompoundTag();
    }

    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
    }

    public void setComponents(DataComponentMap components) {
        this.components = components;
    }

    public DataComponentMap components() {
        return components;
    }
}
