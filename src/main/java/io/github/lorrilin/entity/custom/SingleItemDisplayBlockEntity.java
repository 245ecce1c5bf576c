/*
 * Stores where one displayed item is drawn: three turns, a scale, X, Y, Z and XZ offsets, and two
 * flags. These are kept in the block entity's saved data. Each setter stores its value and calls
 * setChanged so the change is persisted. saveAdditional writes every field and loadAdditional
 * reads the same keys back. Subclasses supply only the block entity type, and opening the stand
 * builds a SingleItemMenu with this entity as its container.
 */
package io.github.lorrilin.entity.custom;

import io.github.lorrilin.menu.SingleItemMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * One item and where it is drawn: position and scale in hundredths of a block, turns in whole
 * degrees. A new stand shows its item at the block's centre at half size, with defaultValues set
 * so the client renderer asks the server once for the defaults that suit the item.
 */
public abstract class SingleItemDisplayBlockEntity extends DisplayContainerBlockEntity {

    private int zDegree = 0;
    private int xDegree = 0;
    private int yDegree = 0;
    /**
     * Hundredths, like the offsets: 50 draws the item at half size and 100 at full size.
     */
    private int scale = 50;
    /**
     * Offsets of 50 on each axis put the item at 0.5 block, the block's centre.
     */
    private int y = 50;
    private int x = 50;
    private int z = 50;
    private int xz = 50;
    private boolean xzSplitMode = false;
    /**
     * Stays true until setDefaultValues(false) is called; a tag without this key loads it as true
     * again.
     */
    private boolean defaultValues = true;

    protected SingleItemDisplayBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        // The 1 matches the single display slot that SingleItemMenu builds over this container.
        super(type, pos, state, 1);
    }

    public int getZDegree() {
        return zDegree;
    }

    public void setZDegree(int zDegree) {
        this.zDegree = zDegree;
        // No range check: any int is kept, e.g. 400 or -90; setChanged marks the entity so the new
        // value gets saved.
        setChanged();
    }

    public int getXDegree() {
        return xDegree;
    }

    public void setXDegree(int xDegree) {
        this.xDegree = xDegree;
        setChanged();
    }

    public int getYDegree() {
        return yDegree;
    }

    public void setYDegree(int yDegree) {
        this.yDegree = yDegree;
        setChanged();
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
        setChanged();
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
        setChanged();
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
        setChanged();
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
        setChanged();
    }

    public int getXZ() {
        return xz;
    }

    public void setXZ(int xz) {
        this.xz = xz;
        setChanged();
    }

    public boolean isXZSplitMode() {
        return xzSplitMode;
    }

    public void setXZSplitMode(boolean xzSplitMode) {
        this.xzSplitMode = xzSplitMode;
        setChanged();
    }

    public boolean getDefaultValues() {
        return defaultValues;
    }

    public void setDefaultValues(boolean defaultValues) {
        this.defaultValues = defaultValues;
        setChanged();
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.fetzisdisplays.single_stand_menu");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // This entity is passed as the container, so the menu's slot reads and writes the stand's
        // item directly.
        return new SingleItemMenu(containerId, inventory, this);
    }

    /**
     * Saved under the key names SyncBlockEntityDataPacket reads.
     */
    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("zDegree", zDegree);
        output.putInt("xDegree", xDegree);
        output.putInt("yDegree", yDegree);
        // The keys are capitalised differently from the field names, and save and load must spell
        // them alike or a value reloads as its default.
        output.putInt("Scale", scale);
        output.putInt("Y", y);
        output.putInt("X", x);
        output.putInt("Z", z);
        output.putInt("XZ", xz);
        output.putBoolean("XZSplitMode", xzSplitMode);
        output.putBoolean("defaultValues", defaultValues);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Each fallback equals the field's initial value, so a tag missing a key gives the same
        // placement as a new stand.
        zDegree = input.getIntOr("zDegree", 0);
        xDegree = input.getIntOr("xDegree", 0);
        yDegree = input.getIntOr("yDegree", 0);
        scale = input.getIntOr("Scale", 50);
        y = input.getIntOr("Y", 50);
        x = input.getIntOr("X", 50);
        z = input.getIntOr("Z", 50);
        xz = input.getIntOr("XZ", 50);
        xzSplitMode = input.getBooleanOr("XZSplitMode", false);
        defaultValues = input.getBooleanOr("defaultValues", true);
    }
}
