// Stand-in of Fabric Loader's ModInitializer (the `main` entrypoint) for running the mod here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
