// Stand-in of Minecraft's Rarity (class_1814) for running the mod here.
package net.minecraft;

public enum class_1814 {
    COMMON(class_124.field_1068), UNCOMMON(class_124.field_1054), RARE(class_124.field_1075), field_8904(class_124.field_1076);

    private final class_124 formatage;

    class_1814(class_124 formatage) {
        this.formatage = formatage;
    }

    public class_124 method_58413() {
        return formatage;
    }
}
