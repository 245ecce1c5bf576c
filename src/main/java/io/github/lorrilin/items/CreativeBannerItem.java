/*
 * Item that stacks to one and carries a texture identifier, which is fixed at construction and
 * read back through getTexture.
 */
package io.github.lorrilin.items;

import io.github.lorrilin.util.FetzisDisplaysUtil;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class CreativeBannerItem extends Item {

    private final Identifier texture;

    public CreativeBannerItem(String name, Identifier texture) {
        super(FetzisDisplaysUtil.itemProps(name).stacksTo(1));
        this.texture = texture;
    }

    public Identifier getTexture() {
        return texture;
    }
}
