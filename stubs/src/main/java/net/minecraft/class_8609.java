// Stand-in of Minecraft's ServerCommonNetworkHandler (class_8609) for running the mod here.
package net.minecraft;

public abstract class class_8609 {
    public abstract void method_14364(class_2596 paquet);
}
