/*
 * Client-side Fabric entry point that first registers screens and entity renderers, then runs the
 * remaining shared client initialization.
 */
package io.github.lorrilin.fabric.client;

import io.github.lorrilin.entity.FetzisDisplaysClient;

import net.fabricmc.api.ClientModInitializer;

public final class FetzisDisplaysFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        FetzisDisplaysClient.registerScreensAndEntityRenderers();
        FetzisDisplaysClient.initClient();
    }
}
