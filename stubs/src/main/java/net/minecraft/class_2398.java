// Stand-in of Minecraft's ParticleTypes (class_2398) for running the mod here.
package net.minecraft;

/**
 * Each particle here is a plain named record with no registry entry, unlike Minecraft's registered
 * particle types.
 */
public class class_2398 {
    public static final class_2400 field_11204 = new class_2400("cloud");
    public static final class_2400 field_11216 = new class_2400("dragon_breath");
    public static final class_2400 field_11236 = new class_2400("explosion");
    public static final class_2400 field_11237 = new class_2400("large_smoke");
    public static final class_2400 field_11240 = new class_2400("flame");
    public static final class_2400 field_11247 = new class_2400("bubble");
    public static final class_2400 field_23114 = new class_2400("soul");
    public static final class_2400 field_23190 = new class_2400("reverse_portal");
    public static final class_2400 field_29644 = new class_2400("electric_spark");
    public static final class_2400 field_38908 = new class_2400("sonic_boom");
}
