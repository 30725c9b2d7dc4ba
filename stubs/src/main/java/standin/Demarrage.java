// Part of the stand-in game for running the mod here: the start (java -jar stubs/target/arsenal-stubs.jar [world folder]).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class Demarrage {
    private Demarrage() {
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader lecteur = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String ligne;
        while (!console.arrete() && (ligne = lecteur.readLine()) != null) console.executer(ligne);
        if (!console.arrete()) console.executer("stop");
        System.exit(0);
    }
}
