// Stand-in of Fabric API's FabricItemGroupEntries for running the mod here.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

public class FabricItemGroupEntries implements class_1761.class_7704 {
    public final List<class_1799> piles = new ArrayList<>();

    @Override
    public void method_45420(class_1799 stack) {
        piles.add(stack);
    }
}
