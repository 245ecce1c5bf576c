/*
 * Five-slot vertical rack: it is built with VERTICAL_RACK_C_ENTITY_TYPE and five slots, and it
 * opens a FiveItemMenu over itself under the five-stand title key.
 */
package io.github.lorrilin.entity.custom;

import io.github.lorrilin.init.blockEntityInit;
import io.github.lorrilin.menu.FiveItemMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Rack C: 5 slots, the number VerticalRackCRenderer lays out.
 */
public class VerticalRackCBlockEntity extends RackBlockEntity {

    public VerticalRackCBlockEntity(BlockPos pos, BlockState state) {
        // This 5 must agree with the five slots FiveItemMenu expects from this container.
        super(blockEntityInit.VERTICAL_RACK_C_ENTITY_TYPE.get(), pos, state, 5);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.fetzisdisplays.five_stand_menu");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new FiveItemMenu(containerId, inventory, this);
    }
}
