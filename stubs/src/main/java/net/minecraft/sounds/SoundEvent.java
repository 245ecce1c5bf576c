// Stand-in for Minecraft's SoundEvent (net.minecraft.sounds).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
