// Stand-in of Minecraft's TextRenderer (class_327) for running the mod here: 6 pixels per character.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String texte) {
        return 6 * texte.codePointCount(0, texte.length());
    }

    public int method_27525(class_5348 texte) {
        return method_1727(texte.getString());
    }

    public String method_27523(String texte, int largeurMax) {
        int n = Math.min(texte.codePointCount(0, texte.length()), Math.max(0, largeurMax / 6));
        return texte.substring(0, texte.offsetByCodePoints(0, n));
    }

    /** Records the text, its world position (matrix times (x, y, 0)) and colour in the provider's journal. */
    public int method_27521(String texte, float x, float y, int couleur, boolean ombre, Matrix4f matrice,
            class_4597 fournisseur, class_6415 couche, int fond, int lumiere) {
        if (fournisseur instanceof class_4597.class_4598 immediat)
            immediat.texte(texte, matrice.transformPosition(x, y, 0, new Vector3f()), couleur);
        return (int) x + method_1727(texte) + (ombre ? 1 : 0);
    }

    public enum class_6415 {
        field_33993, field_33994, POLYGON_OFFSET
    }
}
