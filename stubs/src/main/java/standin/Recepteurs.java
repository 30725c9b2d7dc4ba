// Part of the stand-in game for running the mod here: the receivers of one side's play channels.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;

public final class Recepteurs<H> {
    private final Map<class_2960, H> parCanal = new HashMap<>();

    public boolean ajouter(class_8710.class_9154<?> canal, H recepteur) {
        return parCanal.putIfAbsent(canal.comp_2242(), recepteur) == null;
    }

    public boolean contient(class_8710.class_9154<?> canal) {
        return parCanal.containsKey(canal.comp_2242());
    }

    public H de(class_8710 paquet) {
        return parCanal.get(paquet.method_56479().comp_2242());
    }
}
