package io.github.lorrilin.entity.custom;

import io.github.lorrilin.init.blockEntityInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * What the open WorkbenchMenu holds, kept only to be drawn: slot 0 the input, slot 1 the result.
 * The menu owns the real items, so nothing here drops when the bench breaks.
 */
public class WorkbenchBlockEntity extends BlockEntity {

    /**
     * Always two entries: getInput and getResult read index 0 and 1 unchecked.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);

    public WorkbenchBlockEntity(BlockPos pos, BlockState state) {
        super(blockEntityInit.WORKBENCH_ENTITY_TYPE.get(), pos, state);
    }

    public ItemStack getInput() {
        return items.get(0);
    }

    public ItemStack getResult() {
        return items.get(1);
    }

    /**
     * The menu hands over its live slot stack, so a copy is kept.
     */
    public void setInput(ItemStack stack) {
        items.set(0, stack.copy());
        setChanged();
    }

    public void setResult(ItemStack stack) {
        items.set(1, stack.copy());
        setChanged();
    }

    /**
     * WorkbenchBlockRenderer reads the client's copy, so every change is sent at once.
     */
    @Override
    public void setChanged() {
        super.setChanged();
        // Only the server sends; on the client, or before a level is set, this sends nothing.
        if (getLevel() instanceof ServerLevel level) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public CompoundTag getUpdateTag() {
        // The update tag carries the full item list, so the client's loadAdditional receives both
        // stacks.
        return saveWithoutMetadata();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Empty stacks are not written, which is why loading starts from a fresh empty list.
        ContainerHelper.saveAllItems(output, items);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list, so a stack cleared on the server is cleared on the client as well.
        items = NonNullList.withSize(2, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
    }
}
