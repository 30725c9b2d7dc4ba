// Stand-in of Minecraft's Registries (class_7923) for running the mod here.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new standin.Registre<>();
    public static final class_7922<class_1299<?>> ENTITY_TYPE = new standin.Registre<>();
}
