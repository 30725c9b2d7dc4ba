// Stand-in of Minecraft's RegistryEntry (class_6880) for running the mod here.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    record class_6883<T>(class_2960 id, T comp_349) implements class_6880<T> {
        @Override
        public String toString() {
            return id.toString();
        }
    }
}
