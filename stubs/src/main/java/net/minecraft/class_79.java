// Stand-in of Minecraft's LootPoolEntry (class_79) for running the mod here.
package net.minecraft;

public abstract class class_79 {
    public abstract static class class_80<T extends class_80<T>> {
        public abstract class_85 method_419();
    }
}
