// Stand-in of a Minecraft registry for running the mod here: ids and values both ways, in order.
package standin;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_7922;

/**
 * Unknown ids and values give null here, unlike Minecraft's DefaultedRegistry, which returns its
 * default entry or id.
 */
public class Registre<T> implements class_7922<T> {
    private final Map<class_2960, T> parId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    public void ajouter(class_2960 id, T valeur) {
        if (parId.containsKey(id)) throw new IllegalStateException("Already registered: " + id);
        parId.put(id, valeur);
        ids.put(valeur, id);
    }

    @Override
    public class_2960 method_10221(T valeur) {
        return ids.get(valeur);
    }

    @Override
    public T method_10223(class_2960 id) {
        return parId.get(id);
    }

    @Override
    public Iterator<T> iterator() {
        return parId.values().iterator();
    }
}
