/*
 * Keeps a set of display values for each item slot of a rack, and an active slot that the tools
 * edit. The values array is built with the same size as the item list, so a slot number indexes
 * both. Each setter calls setChanged, which sends a block update; the update tag is the full save,
 * so the client's copy gets ActiveSlot and every Slot child through saveAdditional and
 * loadAdditional.
 */
package io.github.lorrilin.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Items of a rack, each with display values of its own that the renderer uses once the slot is
 * customized. The tools set the values of the active slot.
 */
public abstract class RackBlockEntity extends DisplayContainerBlockEntity implements MultiSlotDisplayEntity {

    /**
     * Position and scale in hundredths of a block, turns in whole degrees; the defaults put the
     * item at the block's centre at half size.
     */
    private static class SlotValues {
        boolean customized = false;
        boolean xzSplitMode = false;
        /**
         * These starting values are the same as the fallbacks in loadAdditional, so a fresh slot
         * and a saved slot missing a key read alike.
         */
        int y = 50;
        int scale = 50;
        int x = 50;
        int z = 50;
        int xz = 50;
        int zDegree = 0;
        int xDegree = 0;
        int yDegree = 0;
    }

    /**
     * One entry per container slot, filled in the constructor so no getter sees null.
     */
    private final SlotValues[] slots;
    private int activeSlot = 0;

    protected RackBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state, size);
        this.slots = new SlotValues[size];
        for (int i = 0; i < size; i++) {
            slots[i] = new SlotValues();
        }
    }

    @Override
    public int getActiveSlot() {
        return activeSlot;
    }

    /**
     * A slot the rack does not have is ignored, so the active slot always indexes the container.
     */
    @Override
    public void setActiveSlot(int slot) {
        // For a five-slot rack, setActiveSlot(5) or setActiveSlot(-1) changes nothing and sends no
        // update, while setActiveSlot(2) sets the slot and sends one.
        if (slot >= 0 && slot < slots.length) {
            activeSlot = slot;
            setChanged();
        }
    }

    @Override
    public boolean isSlotCustomized(int slot) {
        // Callers must pass a slot from 0 up to the rack's size minus one; unlike setActiveSlot,
        // these accessors do not check the range, and an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return slots[slot].customized;
    }

    @Override
    public void setSlotCustomized(int slot, boolean customized) {
        // Each setter sends its own block update, so setting several values means several updates.
        slots[slot].customized = customized;
        setChanged();
    }

    @Override
    public int getSlotZDegree(int slot) {
        return slots[slot].zDegree;
    }

    @Override
    public void setSlotZDegree(int slot, int degree) {
        slots[slot].zDegree = degree;
        setChanged();
    }

    @Override
    public int getSlotXDegree(int slot) {
        return slots[slot].xDegree;
    }

    @Override
    public void setSlotXDegree(int slot, int xDegree) {
        slots[slot].xDegree = xDegree;
        setChanged();
    }

    @Override
    public int getSlotYDegree(int slot) {
        return slots[slot].yDegree;
    }

    @Override
    public void setSlotYDegree(int slot, int yDegree) {
        slots[slot].yDegree = yDegree;
        setChanged();
    }

    @Override
    public int getSlotScale(int slot) {
        return slots[slot].scale;
    }

    @Override
    public void setSlotScale(int slot, int scale) {
        slots[slot].scale = scale;
        setChanged();
    }

    @Override
    public int getSlotY(int slot) {
        return slots[slot].y;
    }

    @Override
    public void setSlotY(int slot, int y) {
        slots[slot].y = y;
        setChanged();
    }

    @Override
    public int getSlotX(int slot) {
        return slots[slot].x;
    }

    @Override
    public void setSlotX(int slot, int x) {
        slots[slot].x = x;
        setChanged();
    }

    @Override
    public int getSlotZ(int slot) {
        return slots[slot].z;
    }

    @Override
    public void setSlotZ(int slot, int z) {
        slots[slot].z = z;
        setChanged();
    }

    @Override
    public int getSlotXZ(int slot) {
        return slots[slot].xz;
    }

    @Override
    public void setSlotXZ(int slot, int xz) {
        slots[slot].xz = xz;
        setChanged();
    }

    @Override
    public boolean isSlotXZSplitMode(int slot) {
        return slots[slot].xzSplitMode;
    }

    @Override
    public void setSlotXZSplitMode(int slot, boolean splitMode) {
        slots[slot].xzSplitMode = splitMode;
        setChanged();
    }

    /**
     * Each slot's values go in a child named "Slot0", "Slot1" and so on.
     */
    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // The active slot is saved with the values, so the client learns which slot the tools now
        // edit.
        output.putInt("ActiveSlot", activeSlot);
        for (int i = 0; i < slots.length; i++) {
            SlotValues values = slots[i];
            // A five-slot rack writes Slot0 to Slot4, each with all ten keys.
            ValueOutput slot = output.child("Slot" + i);
            slot.putBoolean("Customized", values.customized);
            slot.putBoolean("XZSplitMode", values.xzSplitMode);
            slot.putInt("Y", values.y);
            slot.putInt("Scale", values.scale);
            slot.putInt("X", values.x);
            slot.putInt("Z", values.z);
            slot.putInt("XZ", values.xz);
            slot.putInt("zDegree", values.zDegree);
            slot.putInt("xDegree", values.xDegree);
            slot.putInt("yDegree", values.yDegree);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A tag without ActiveSlot reads as slot 0; the stored number is taken as it is.
        activeSlot = input.getIntOr("ActiveSlot", 0);
        for (int i = 0; i < slots.length; i++) {
            SlotValues values = slots[i];
            // The loop runs over this rack's own slot count: a tag with more Slot children leaves
            // the extra ones unread, and a missing child leaves that slot's current values as they
            // were.
            input.child("Slot" + i).ifPresent(slot -> {
                values.customized = slot.getBooleanOr("Customized", false);
                values.xzSplitMode = slot.getBooleanOr("XZSplitMode", false);
                // A key missing from a present child falls back to the same default as the field.
                values.y = slot.getIntOr("Y", 50);
                values.scale = slot.getIntOr("Scale", 50);
                values.x = slot.getIntOr("X", 50);
                values.z = slot.getIntOr("Z", 50);
                values.xz = slot.getIntOr("XZ", 50);
                values.zDegree = slot.getIntOr("zDegree", 0);
                values.xDegree = slot.getIntOr("xDegree", 0);
                values.yDegree = slot.getIntOr("yDegree", 0);
            });
        }
    }
}
