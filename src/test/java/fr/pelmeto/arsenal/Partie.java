package fr.pelmeto.arsenal;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** Une partie lancée comme le chargeur la lance, dans un monde neuf, pour une classe de tests. */
abstract class Partie {
    @TempDir
    static Path monde;
    static Console jeu;

    @BeforeAll
    static void lancer() {
        jeu = new Console(monde);
    }
}
