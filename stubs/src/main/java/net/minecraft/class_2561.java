// Stand-in of Minecraft's Text (class_2561) for running the mod here.
package net.minecraft;

import java.util.List;

public interface class_2561 extends class_5348 {
    /** This node's own text, resolved (translations from the lang files, key names). */
    String contenu();

    class_2583 method_10866();

    List<class_2561> method_10855();

    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(contenu());
        for (class_2561 t : method_10855()) sb.append(t.getString());
        return sb.toString();
    }

    default class_5250 method_27661() {
        class_5250 copie = new class_5250(((class_5250) this).type, ((class_5250) this).valeur);
        copie.style = method_10866();
        copie.method_10855().addAll(method_10855());
        return copie;
    }

    static class_5250 method_43470(String texte) {
        return new class_5250(0, texte);
    }

    static class_5250 method_43471(String cle) {
        return new class_5250(1, cle);
    }

    static class_5250 method_43472(String cle) {
        return new class_5250(2, cle);
    }

    static class_5250 method_43473() {
        return new class_5250(0, "");
    }
}
