// Stand-in for Minecraft's ClientLevel (net.minecraft.client.multiplayer): the client's copy of the world.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** A block update from the server: the new state, then the block entity's data if it sent any. */
    public void applyBlockUpdate(BlockPos pos, BlockState state, CompoundTag blockEntityData) {
        setBlock(pos, state, 0);
        BlockEntity blockEntity = getBlockEntity(pos);
        if (blockEntity != null && blockEntityData != null) blockEntity.loadWithComponents(TagValueInput.create(blockEntityData));
    }
}
