// Stand-in for Minecraft's item model resolver (net.minecraft.client.renderer.item): fills an item state from a stack.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
    public ItemModelResolver() {
    }

    // Overwrites the state, an empty stack included; level, owner and seed do not change the result.
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext,
                                 Level level, LivingEntity owner, int seed) {
        state.update(stack);
    }
}
