package io.github.lorrilin.util;

import architectury_inject_fetzisdisplays_common_00df44ff2d704672b20b38d57d61f92f_46e35471261853874244418784a81e5a73b0ab2861661fb6988a84224d0bea49fetzisdisplayscommon111devjar.PlatformMethods;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Each loader builds block entity types its own way, so the work is done by the
 * FetzisDisplaysBlockEntityTypeFactoryImpl in util.fabric or util.neoforge.
 */
public class FetzisDisplaysBlockEntityTypeFactory {

    /**
     * Takes a block entity's (BlockPos, BlockState) constructor.
     */
    @FunctionalInterface
    public interface BeFactory<T extends BlockEntity> {
        /**
         * Matches a block entity's (BlockPos, BlockState) constructor, so SomeBlockEntity::new can
         * be passed.
         */
        T create(BlockPos pos, BlockState state);
    }

    /**
     * Architectury's platform method: hands on to the Impl of the loader that started the mod, as
     * Architectury's transformer does.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityType<T> create(BeFactory<? extends T> factory, Block... blocks) {
        try {
            // With target "fabric" this loads
            // io.github.lorrilin.util.fabric.FetzisDisplaysBlockEntityTypeFactoryImpl, so each
            // Impl must keep that name and a static create(BeFactory, Block[]).
            return (BlockEntityType<T>) Class.forName("io.github.lorrilin.util." + PlatformMethods.getCurrentTarget() + ".FetzisDisplaysBlockEntityTypeFactoryImpl")
                    .getMethod("create", BeFactory.class, Block[].class)
                    .invoke(null, factory, blocks);
        } catch (ReflectiveOperationException e) {
            // invoke wraps whatever the Impl throws in InvocationTargetException, so those errors
            // also reach the caller as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
