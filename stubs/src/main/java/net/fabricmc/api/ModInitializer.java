// Stand-in for Fabric Loader's ModInitializer (net.fabricmc.api): the "main" entry point.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
