package io.github.lorrilin.entity.custom;

import io.github.lorrilin.init.blockEntityInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Display of a vertical wall holder. It extends no other stand's class, so the switch in
 * SyncBlockEntityDataPacket reaches its own case.
 */
public class VerticalWallHolderBlockEntity extends SingleItemDisplayBlockEntity {

    public VerticalWallHolderBlockEntity(BlockPos pos, BlockState state) {
        // The slot, position and save keys all come from SingleItemDisplayBlockEntity; only the
        // entity type is its own.
        super(blockEntityInit.VERTICAL_WALL_ENTITY_TYPE.get(), pos, state);
    }
}
