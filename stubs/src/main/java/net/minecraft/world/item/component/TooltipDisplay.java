// Stand-in for Minecraft's TooltipDisplay (net.minecraft.world.item.component).
package net.minecraft.world.item.component;

public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
