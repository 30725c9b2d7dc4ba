// Stand-in of Minecraft's Blocks (class_2246) for running the mod here.
package net.minecraft;

/**
 * Each block here carries only a name and one state, unlike Minecraft's Blocks, whose entries are
 * registered blocks built with their own settings.
 */
public class class_2246 {
    public static final class_2248 AIR = new class_2248("air");
    public static final class_2248 STONE = new class_2248("stone");
    public static final class_2248 field_10499 = new class_2248("barrier");
    public static final class_2248 field_10011 = new class_2248("blue_concrete");
    public static final class_2248 field_10056 = new class_2248("stone_bricks");
    public static final class_2248 field_10058 = new class_2248("red_concrete");
    public static final class_2248 field_10093 = new class_2248("polished_andesite");
    public static final class_2248 field_10174 = new class_2248("sea_lantern");
    public static final class_2248 field_10360 = new class_2248("smooth_stone");
    public static final class_2248 field_10552 = new class_2248("chiseled_stone_bricks");
    public static final class_2248 field_16541 = new class_2248("lantern");
    public static final class_2248 field_23874 = new class_2248("polished_blackstone_bricks");
}
