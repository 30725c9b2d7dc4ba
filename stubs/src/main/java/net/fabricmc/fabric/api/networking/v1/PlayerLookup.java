// Stand-in of Fabric API's PlayerLookup for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    /** The players of the entity's world within 128 blocks, the entity itself left out. */
    public static Collection<class_3222> tracking(class_1297 entite) {
        if (!(entite.method_37908() instanceof class_3218 monde)) throw new IllegalArgumentException("Only supported on server worlds!");
        List<class_3222> liste = new ArrayList<>();
        for (class_3222 j : monde.method_8503().method_3760().method_14571()) {
            if (j != entite && j.method_37908() == monde && j.method_5858(entite) < 128 * 128) liste.add(j);
        }
        return List.copyOf(liste);
    }
}
