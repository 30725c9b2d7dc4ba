// Part of the stand-in game for running the mod here: walks a resource folder in every class path entry.
package standin;

import java.io.IOException;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;

public final class Ressources {
    private Ressources() {
    }

    public interface Visiteur {
        void visiter(Path fichier) throws IOException;
    }

    /** Calls the visitor with every file under {@code dossier} (e.g. "data") of each folder or jar of the class path. */
    public static void parcourir(String dossier, Visiteur visiteur) {
        for (String entree : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            Path p = Path.of(entree);
            if (!Files.exists(p)) continue;
            try (FileSystem fs = Files.isDirectory(p) ? null : FileSystems.newFileSystem(URI.create("jar:" + p.toUri()), Map.of())) {
                Path racine = fs == null ? p.resolve(dossier) : fs.getPath("/" + dossier);
                if (!Files.isDirectory(racine)) continue;
                try (Stream<Path> fichiers = Files.walk(racine)) {
                    for (Path f : (Iterable<Path>) fichiers.filter(Files::isRegularFile)::iterator) visiteur.visiter(f);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + entree, e);
            }
        }
    }
}
