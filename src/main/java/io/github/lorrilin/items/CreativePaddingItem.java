/*
 * Item built from the creative_pad properties that stacks to one.
 */
package io.github.lorrilin.items;

import io.github.lorrilin.util.FetzisDisplaysUtil;

import net.minecraft.world.item.Item;

public class CreativePaddingItem extends Item {

    public CreativePaddingItem() {
        super(FetzisDisplaysUtil.itemProps("creative_pad").stacksTo(1));
    }
}
