/*
 * Eight-slot vertical rack: it is built with VERTICAL_RACK_A_ENTITY_TYPE and eight slots, and it
 * opens an EightItemMenu over itself under the eight-stand title key that rack D also uses.
 */
package io.github.lorrilin.entity.custom;

import io.github.lorrilin.init.blockEntityInit;
import io.github.lorrilin.menu.EightItemMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Rack A: 8 slots, the number VerticalRackARenderer lays out.
 */
public class VerticalRackABlockEntity extends RackBlockEntity {

    public VerticalRackABlockEntity(BlockPos pos, BlockState state) {
        // This 8 must agree with the eight slots EightItemMenu expects from this container.
        super(blockEntityInit.VERTICAL_RACK_A_ENTITY_TYPE.get(), pos, state, 8);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.fetzisdisplays.eight_stand_menu");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new EightItemMenu(containerId, inventory, this);
    }
}
