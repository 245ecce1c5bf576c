// Stand-in for Minecraft's PlayerHeadItem (net.minecraft.world.item).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/**
 * Takes one block; Minecraft's PlayerHeadItem also takes the wall head block.
 */
public class PlayerHeadItem extends BlockItem {
    public PlayerHeadItem(Block block, Properties properties) {
        super(block, properties);
    }
}
