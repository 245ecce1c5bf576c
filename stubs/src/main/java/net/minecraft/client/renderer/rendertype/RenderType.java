// Stand-in for Minecraft's render type (net.minecraft.client.renderer.rendertype): a named pipeline and its texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
}
