// Stand-in of Minecraft's DefaultedRegistry (class_7922) for running the mod here.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
