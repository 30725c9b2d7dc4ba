// Stand-in of Minecraft's DamageTypeTags (class_8103) for running the mod here.
package net.minecraft;

public interface class_8103 {
    class_6862<class_2960> field_42250 = class_6862.method_40092(class_7924.DAMAGE_TYPE, class_2960.method_60656("is_fall"));
    class_6862<class_2960> field_42253 = class_6862.method_40092(class_7924.DAMAGE_TYPE, class_2960.method_60656("is_lightning"));
}
