package io.github.lorrilin.entity.custom;

import io.github.lorrilin.init.blockEntityInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Display of a horse armor stand. HorseArmorRenderer draws the armor model from the item's
 * EQUIPPABLE asset and ignores the position values.
 */
public class HorseArmorStandBlockEntity extends SingleItemDisplayBlockEntity {

    public HorseArmorStandBlockEntity(BlockPos pos, BlockState state) {
        // Reads its type from the registry, so it can be built only after the types are
        // registered.
        super(blockEntityInit.HORSE_ARMOR_STAND_ENTITY_TYPE.get(), pos, state);
    }

    /**
     * Only an item the renderer can draw, i.e. one with an EQUIPPABLE component, is accepted.
     */
    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The slot index is not read, so one rule holds for every slot.
        return stack.has(DataComponents.EQUIPPABLE);
    }
}
