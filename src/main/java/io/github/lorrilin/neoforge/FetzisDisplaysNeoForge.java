/*
 * NeoForge entry point for the mod; constructing it with the mod event bus runs the shared
 * FetzisDisplays.init() setup.
 */
package io.github.lorrilin.neoforge;

import io.github.lorrilin.FetzisDisplays;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("fetzisdisplays")
public final class FetzisDisplaysNeoForge {
    public FetzisDisplaysNeoForge(IEventBus modEventBus) {
        FetzisDisplays.init();
    }
}
