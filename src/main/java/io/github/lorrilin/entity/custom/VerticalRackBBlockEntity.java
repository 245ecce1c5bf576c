/*
 * Nine-slot vertical rack: it is built with VERTICAL_RACK_B_ENTITY_TYPE and nine slots, and it
 * opens a NineItemMenu over itself under the nine-stand title key.
 */
package io.github.lorrilin.entity.custom;

import io.github.lorrilin.init.blockEntityInit;
import io.github.lorrilin.menu.NineItemMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Rack B: 9 slots, the number VerticalRackBRenderer lays out.
 */
public class VerticalRackBBlockEntity extends RackBlockEntity {

    public VerticalRackBBlockEntity(BlockPos pos, BlockState state) {
        // This 9 must agree with the nine slots NineItemMenu expects from this container.
        super(blockEntityInit.VERTICAL_RACK_B_ENTITY_TYPE.get(), pos, state, 9);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.fetzisdisplays.nine_stand_menu");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new NineItemMenu(containerId, inventory, this);
    }
}
