// Stand-in for Minecraft's extracted item state (net.minecraft.client.renderer.item): holds a stack copy, submits it as an item.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
    // null while empty, so construction needs no game state.
    private ItemStack stack;

    public ItemStackRenderState() {
    }

    void update(ItemStack stack) {
        this.stack = stack.isEmpty() ? null : stack.copy();
    }

    public boolean isEmpty() {
        return stack == null;
    }

    // The last int has no meaning the callers rely on.
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int extra) {
        if (!isEmpty()) {
            collector.submitItem(poseStack, stack, light, overlay);
        }
    }
}
