/*
 * Defines a block that extends RotatableBlock and declares itself a block-entity holder through
 * EntityBlock, while creating no block entity.
 */
package io.github.lorrilin.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class URLBlock extends RotatableBlock implements EntityBlock {

    public URLBlock(final BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Returning null means the world attaches no block entity at this position, whatever the
        // block state.
        return null;
    }
}
