package io.github.lorrilin.blocks;

import io.github.lorrilin.entity.custom.HorseArmorStandBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand that shows one horse armor. Its FACING is the one the katana stand declares too, which
 * HorseArmorRenderer relies on.
 */
public class HorseArmorStand extends SingleItemDisplayBlock {

    /**
     * Adds no property, so its state holds only FACING, set at placement. Boxes: a 14 by 14 plate
     * 2 high, and a 4 by 4 post to the top.
     */
    public HorseArmorStand(BlockBehaviour.Properties properties) {
        // A base plate and the post the armor hangs on.
        super(properties, new double[] {1, 0, 1, 15, 2, 15}, new double[] {6, 2, 6, 10, 16, 10});
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new HorseArmorStandBlockEntity(pos, state);
    }
}
