package io.github.lorrilin.util.neoforge;

import io.github.lorrilin.util.FetzisDisplaysBlockEntityTypeFactory;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * NeoForge implementation behind FetzisDisplaysBlockEntityTypeFactory, picked up by matching
 * package and class name.
 */
public class FetzisDisplaysBlockEntityTypeFactoryImpl {

    /**
     * Reached only by reflection with the parameter types (BeFactory, Block[]), so this static
     * signature must not change. Set.of throws on a null or repeated block.
     */
    public static <T extends BlockEntity> BlockEntityType<T> create(
            FetzisDisplaysBlockEntityTypeFactory.BeFactory<? extends T> factory,
            Block... blocks) {

        // The block entity type accepts only the given blocks.
        return new BlockEntityType<>(factory::create, Set.of(blocks));
    }
}
