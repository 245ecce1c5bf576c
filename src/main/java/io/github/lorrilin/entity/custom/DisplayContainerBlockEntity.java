package io.github.lorrilin.entity.custom;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Container of the display stands and racks. Every change is sent to the clients at once, because
 * their renderers draw the items and values straight from the client's block entity.
 */
public abstract class DisplayContainerBlockEntity extends BaseContainerBlockEntity {

    /**
     * Replaced whole by setItems and loadAdditional, so a list fetched earlier may no longer be
     * the live one.
     */
    private NonNullList<ItemStack> items;

    protected DisplayContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state);
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    public List<ItemStack> getItemsForRender() {
        // The live list: a change made through it skips setChanged, so no client update is sent.
        return items;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    /**
     * The tools and the menu call only this (or a setter that calls it), so the client update is
     * sent here.
     */
    @Override
    public void setChanged() {
        super.setChanged();
        // On the client nothing is sent; the server's update brings the new data.
        if (getLevel() instanceof ServerLevel level) {
            // Old and new state are the same: only the block entity's data changes, sent through
            // getUpdateTag.
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public CompoundTag getUpdateTag() {
        // The full saved data, items included, so every update carries all slots.
        return saveWithoutMetadata();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list, so a slot emptied on the server is emptied on the client as well.
        items = NonNullList.withSize(items.size(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
    }
}
