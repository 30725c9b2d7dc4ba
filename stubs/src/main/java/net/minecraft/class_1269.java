// Stand-in of Minecraft's ActionResult (class_1269) for running the mod here.
package net.minecraft;

public enum class_1269 {
    field_5812, field_5811, field_5814;

    @Override
    public String toString() {
        return new String[] {"SUCCESS", "PASS", "FAIL"}[ordinal()];
    }
}
