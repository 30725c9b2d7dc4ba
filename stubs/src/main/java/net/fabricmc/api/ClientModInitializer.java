// Stand-in of Fabric Loader's ClientModInitializer (the `client` entrypoint) for running the mod here.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
