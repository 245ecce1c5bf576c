package io.github.lorrilin.entity.custom;

import io.github.lorrilin.init.blockEntityInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Display of a katana stand. It extends no other stand's class, so the switch in
 * SyncBlockEntityDataPacket reaches its own case.
 */
public class KatanaStandBlockEntity extends SingleItemDisplayBlockEntity {

    public KatanaStandBlockEntity(BlockPos pos, BlockState state) {
        // Reads its type from the registry, so it can only be built after the types are
        // registered.
        super(blockEntityInit.KATANA_STAND_ENTITY_TYPE.get(), pos, state);
    }
}
