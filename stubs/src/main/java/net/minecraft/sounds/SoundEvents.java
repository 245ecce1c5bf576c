// Stand-in for Minecraft's sound constants (net.minecraft.sounds).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ANVIL_USE = of("block.anvil.use");
    public static final SoundEvent ANVIL_HIT = of("block.anvil.hit");
    public static final SoundEvent GLASS_BREAK = of("block.glass.break");
    public static final SoundEvent SPYGLASS_USE = of("item.spyglass.use");
    public static final SoundEvent UI_STONECUTTER_TAKE_RESULT = of("ui.stonecutter.take_result");
    public static final SoundEvent VILLAGER_NO = of("entity.villager.no");
    public static final SoundEvent ITEM_PICKUP = of("entity.item.pickup");

    /**
     * Unlike Minecraft, the event is not registered in the sound event registry.
     */
    private static SoundEvent of(String name) {
        return new SoundEvent(Identifier.withDefaultNamespace(name));
    }

    private SoundEvents() {
    }
}
