// Stand-in of Minecraft's KeyBinding (class_304) for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> TOUTES = new ArrayList<>();

    private final String cle;
    private final class_3675.class_307 type;
    private final int code;
    private final String categorie;
    private int appuis;

    public class_304(String cle, class_3675.class_307 type, int code, String categorie) {
        this.cle = cle;
        this.type = type;
        this.code = code;
        this.categorie = categorie;
        TOUTES.add(this);
    }

    /** Stand-in: the key with this GLFW code was pressed (no screen open): one press for each binding on it. */
    public static void appuyer(int code) {
        for (class_304 touche : TOUTES)
            if (touche.type == class_3675.class_307.field_1668 && touche.code == code) touche.appuis++;
    }

    /** Stand-in: the translation key. */
    public String cle() {
        return cle;
    }

    public boolean method_1436() {
        if (appuis == 0) return false;
        appuis--;
        return true;
    }

    public boolean method_1417(int codeTouche, int scan) {
        return type == class_3675.class_307.SCANCODE ? scan == code
                : type == class_3675.class_307.field_1668 && codeTouche == code;
    }

    /** The key's name: the letter or digit of GLFW codes 65-90 and 48-57. */
    public class_2561 method_16007() {
        boolean lettre = code >= 65 && code <= 90 || code >= 48 && code <= 57;
        return class_2561.method_43470(lettre ? String.valueOf((char) code) : "#" + code);
    }
}
