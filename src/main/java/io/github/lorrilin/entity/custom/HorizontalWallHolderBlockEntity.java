package io.github.lorrilin.entity.custom;

import io.github.lorrilin.init.blockEntityInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Display of a horizontal wall holder. It extends no other stand's class, so the switch in
 * SyncBlockEntityDataPacket reaches its own case.
 */
public class HorizontalWallHolderBlockEntity extends SingleItemDisplayBlockEntity {

    public HorizontalWallHolderBlockEntity(BlockPos pos, BlockState state) {
        // Reads its type from the registry, so it can be built only once the block-entity types
        // are registered.
        super(blockEntityInit.HORIZONTAL_WALL_ENTITY_TYPE.get(), pos, state);
    }
}
