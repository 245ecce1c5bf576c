package io.github.lorrilin.blocks;

import io.github.lorrilin.entity.custom.KatanaStandBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Floor stand for one blade, which lies along the front.
 */
public class KatanaStand extends SingleItemDisplayBlock {

    /**
     * Box: 14 pixels across, 4 high, 6 deep; an EAST or WEST facing turns it to run north to
     * south.
     */
    public KatanaStand(BlockBehaviour.Properties properties) {
        // A low base running side to side under the blade.
        super(properties, new double[] {1, 0, 5, 15, 4, 11});
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KatanaStandBlockEntity(pos, state);
    }
}
