// Stand-in of Minecraft's NbtList (class_2499) for running the mod here.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override
    public class_2520 get(int i) {
        return elements.get(i);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public class_2520 set(int i, class_2520 e) {
        return elements.set(i, e);
    }

    @Override
    public void add(int i, class_2520 e) {
        // No type check: the game's list refuses an element whose type differs from the others,
        // while here any tag is added.
        elements.add(i, e);
    }

    @Override
    public class_2520 remove(int i) {
        return elements.remove(i);
    }

    /** Type of the elements, 0 when empty. */
    public byte typeElements() {
        return elements.isEmpty() ? 0 : elements.get(0).method_10711();
    }

    public String method_10608(int i) {
        return i < size() && get(i) instanceof class_2519 s ? s.valeur() : "";
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    @Override
    public class_2520 method_10707() {
        class_2499 copie = new class_2499();
        for (class_2520 e : elements) copie.add(e.method_10707());
        return copie;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < size(); i++) sb.append(i > 0 ? "," : "").append(get(i));
        return sb.append(']').toString();
    }
}
