// Stand-in of Fabric Loader's FabricLoader for running the mod here.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Mods;

public interface FabricLoader {
    static FabricLoader getInstance() {
        // Fabric keeps one loader; each call here builds another.
        return () -> {
            try {
                return Files.createDirectories(Mods.gameDir().resolve("config"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    Path getConfigDir();
}
