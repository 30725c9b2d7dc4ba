// Stand-in of Minecraft's LootNumberProvider (class_5658) for running the mod here.
package net.minecraft;

public interface class_5658 {
    float nombre(class_5819 aleatoire);
}
