// Stand-in of Minecraft's RegistryByteBuf (class_9129) for running the mod here.
package net.minecraft;

public class class_9129 extends class_2540 {
}
