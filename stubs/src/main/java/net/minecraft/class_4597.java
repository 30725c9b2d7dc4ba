// Stand-in of Minecraft's VertexConsumerProvider (class_4597) for running the mod here: records, draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 couche);

    /** Keeps quads and texts in the order they come; {@link #method_22993} writes them to the journal. */
    class class_4598 implements class_4597 {
        private final List<Object> enAttente = new ArrayList<>();
        private final Map<class_1921, Tampon> tampons = new HashMap<>();
        private final List<String> journal = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 couche) {
            return tampons.computeIfAbsent(couche, Tampon::new);
        }

        void texte(String texte, Vector3f position, int couleur) {
            enAttente.add(String.format(Locale.ROOT, "text \"%s\" #%08X at %s", texte, couleur, position(position)));
        }

        /** Flushes: one journal line per quad (layer, colour of its first vertex, centre) and per text. */
        public void method_22993() {
            for (Object o : enAttente) journal.add(o.toString());
            enAttente.clear();
            tampons.values().forEach(t -> t.quad = null);
        }

        /** Stand-in: the lines flushed so far; the reader may clear it. */
        public List<String> journal() {
            return journal;
        }

        private static String position(Vector3f p) {
            return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", p.x, p.y, p.z);
        }

        private static final class Quad {
            final class_1921 couche;
            final Vector3f somme = new Vector3f();
            int sommets;
            int couleur;

            Quad(class_1921 couche) {
                this.couche = couche;
            }

            @Override
            public String toString() {
                return String.format(Locale.ROOT, "quad %s #%08X at %s", couche, couleur,
                        position(new Vector3f(somme).div(Math.max(1, sommets))));
            }
        }

        private final class Tampon implements class_4588 {
            private final class_1921 couche;
            private Quad quad;

            Tampon(class_1921 couche) {
                this.couche = couche;
            }

            @Override
            public class_4588 method_22918(Matrix4f matrice, float x, float y, float z) {
                if (quad == null || quad.sommets == 4) enAttente.add(quad = new Quad(couche));
                quad.somme.add(matrice.transformPosition(x, y, z, new Vector3f()));
                quad.sommets++;
                return this;
            }

            @Override
            public class_4588 method_39415(int argb) {
                if (quad.sommets == 1) quad.couleur = argb;
                return this;
            }

            /** Nothing is lit here. */
            @Override
            public class_4588 method_60803(int lumiere) {
                return this;
            }
        }
    }
}
