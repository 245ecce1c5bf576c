/*
 * Fabric entry point that runs the mod's shared initialization when the game loads the mod.
 */
package io.github.lorrilin.fabric;

import io.github.lorrilin.FetzisDisplays;

import net.fabricmc.api.ModInitializer;

public final class FetzisDisplaysFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        FetzisDisplays.init();
    }
}
