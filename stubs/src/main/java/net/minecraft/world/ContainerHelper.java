// Stand-in for Minecraft's ContainerHelper (net.minecraft.world): slot removal and saving of item lists.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    /** Writes "Items" with one child per non-empty slot: "Slot<n>" holding id, count and the stack's own components. */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        // Minecraft stores a list of stacks, each with a "Slot" byte; this stub keys one child per
        // slot instead.
        ValueOutput list = output.child("Items");
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty()) continue;
            ValueOutput entry = list.child("Slot" + i);
            entry.putString("id", stack.getItem().toString());
            entry.putInt("count", stack.getCount());
            entry.putCompound("components", stack.saveComponents());
        }
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        items.clear();
        input.child("Items").ifPresent(list -> {
            for (int i = 0; i < items.size(); i++) {
                int slot = i;
                list.child("Slot" + i).ifPresent(entry -> {
                    ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.getStringOr("id", "air"))), entry.getIntOr("count", 1));
                    entry.getCompound("components").ifPresent(stack::loadComponents);
                    items.set(slot, stack);
                });
            }
        });
    }

    private ContainerHelper() {
    }
}
