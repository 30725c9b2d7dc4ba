// Stand-in of Minecraft's PacketCodecs (class_9135) for running the mod here.
package net.minecraft;

public interface class_9135 {
    class_9139<class_2540, Boolean> field_48547 = class_9139.method_56438((v, b) -> b.writeBoolean(v), class_2540::readBoolean);
    class_9139<class_2540, Integer> field_48550 = class_9139.method_56438((v, b) -> b.method_10804(v), class_2540::method_10816);
    class_9139<class_2540, Float> field_48552 = class_9139.method_56438((v, b) -> b.writeFloat(v), class_2540::readFloat);
}
