// Stand-in of Minecraft's HoverEvent (class_2568) for running the mod here.
package net.minecraft;

public class class_2568 {
    private final Object contenu;

    public <T> class_2568(class_5247<T> action, T contenu) {
        this.contenu = contenu;
    }

    public Object contenu() {
        return contenu;
    }

    public static class class_5247<T> {
        public static final class_5247<class_2561> field_24342 = new class_5247<>();
    }
}
