/*
 * Declares slot-indexed display settings for an entity with several slots. They cover an
 * active-slot index and a customized flag per slot. Each slot also has rotations about X, Y and Z,
 * a scale, X, Y and Z positions, a combined XZ value and an XZ split-mode flag. Implementers hold
 * the storage, and the interface sets no units or ranges.
 */
package io.github.lorrilin.entity.custom;

public interface MultiSlotDisplayEntity {
    int getContainerSize();

    int getActiveSlot();

    void setActiveSlot(int slot);

    boolean isSlotCustomized(int slot);

    void setSlotCustomized(int slot, boolean customized);

    int getSlotZDegree(int slot);

    void setSlotZDegree(int slot, int degree);

    int getSlotXDegree(int slot);

    void setSlotXDegree(int slot, int xDegree);

    int getSlotYDegree(int slot);

    void setSlotYDegree(int slot, int yDegree);

    int getSlotScale(int slot);

    void setSlotScale(int slot, int scale);

    int getSlotY(int slot);

    void setSlotY(int slot, int y);

    int getSlotX(int slot);

    void setSlotX(int slot, int x);

    int getSlotZ(int slot);

    void setSlotZ(int slot, int z);

    int getSlotXZ(int slot);

    void setSlotXZ(int slot, int xz);

    boolean isSlotXZSplitMode(int slot);

    void setSlotXZSplitMode(int slot, boolean splitMode);
}
