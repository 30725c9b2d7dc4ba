// Stand-in of Minecraft's NbtElement (class_2520) for running the mod here.
package net.minecraft;

public interface class_2520 {
    /** 3 int, 8 string, 9 list, 10 compound. */
    byte method_10711();

    class_2520 method_10707();
}
