// Part of the stand-in game for running the mod here: English names from every assets/*/lang/en_us.json on the class path.
package standin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

public final class Langue {
    private static Map<String, String> traductions;

    private Langue() {
    }

    public static synchronized String traduire(String cle) {
        if (traductions == null) charger();
        return traductions.getOrDefault(cle, cle);
    }

    /** The name of the key bound to this translation key. */
    public static String touche(String cle) {
        class_304 t = KeyBindingHelper.parCle(cle);
        return t == null ? cle : t.method_16007().getString();
    }

    private static void charger() {
        traductions = new HashMap<>();
        Ressources.parcourir("assets", f -> {
            if (!f.endsWith("lang/en_us.json")) return;
            try (Reader r = new InputStreamReader(Files.newInputStream(f), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> traductions.put(e.getKey(), e.getValue().getAsString()));
            }
        });
    }
}
