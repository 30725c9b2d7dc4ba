// Stand-in of Fabric Loader's mod list and entrypoints (from each fabric.mod.json) for running the mod here.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Mods {
    private static Path gameDir = Path.of("run");

    private Mods() {
    }

    public static void setGameDir(Path dir) {
        gameDir = dir;
    }

    public static Path gameDir() {
        return gameDir;
    }

    /** Every fabric.mod.json on the class path. */
    static List<JsonObject> descriptions() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    /** The strings of a list whose entries are strings or objects holding the string under {@code field}. */
    static List<String> names(JsonElement list, String field) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (JsonElement entry : list.getAsJsonArray()) {
                names.add(entry.isJsonObject() ? entry.getAsJsonObject().get(field).getAsString() : entry.getAsString());
            }
        }
        return names;
    }

    /** Creates and runs every entrypoint listed under {@code entrypoints.<key>} ("main" or "client"). */
    public static void entrypoints(String key) {
        for (JsonObject mod : descriptions()) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            for (String name : names(all == null ? null : all.get(key), "value")) {
                Object entrypoint;
                try {
                    // Only a plain class name made with its no-argument constructor is accepted,
                    // while Fabric Loader's default adapter also takes Class::field or method
                    // forms.
                    entrypoint = Class.forName(name, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
                // Any key but "client" runs as a ModInitializer, unlike Fabric Loader's "server"
                // key, which uses DedicatedServerModInitializer.
                if (key.equals("client")) {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                } else {
                    ((ModInitializer) entrypoint).onInitialize();
                }
            }
        }
    }
}
