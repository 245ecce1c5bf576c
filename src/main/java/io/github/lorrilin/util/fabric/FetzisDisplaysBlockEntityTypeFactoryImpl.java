/*
 * Creates block entity types on Fabric by handing a shared factory to Fabric's block entity type
 * builder.
 */
package io.github.lorrilin.util.fabric;

import io.github.lorrilin.util.FetzisDisplaysBlockEntityTypeFactory;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class FetzisDisplaysBlockEntityTypeFactoryImpl {

    public static <T extends BlockEntity> BlockEntityType<T> create(
            FetzisDisplaysBlockEntityTypeFactory.BeFactory<? extends T> factory,
            Block... blocks) {

        // The method reference adapts the shared factory to the builder's own factory type, and
        // the given blocks are the ones this type is valid for.
        return FabricBlockEntityTypeBuilder
                .create(factory::create, blocks)
                .build();
    }
}
