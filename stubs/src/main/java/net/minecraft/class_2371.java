// Stand-in of Minecraft's DefaultedList (class_2371) for running the mod here.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> elements;

    private class_2371(List<E> elements) {
        this.elements = elements;
    }

    public static <E> class_2371<E> method_10213(int taille, E defaut) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(taille, defaut)));
    }

    @Override
    public E get(int i) {
        return elements.get(i);
    }

    @Override
    public E set(int i, E e) {
        // No null check, unlike the game's list, which rejects null elements.
        return elements.set(i, e);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
