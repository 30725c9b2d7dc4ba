// Stand-in of Minecraft's LeafEntry (class_85) for running the mod here: one weighted outcome (an item, or nothing).
package net.minecraft;

public class class_85 extends class_79 {
    final class_1792 item;
    final int poids;

    class_85(class_1792 item, int poids) {
        this.item = item;
        this.poids = poids;
    }

    public static class class_86 extends class_79.class_80<class_86> {
        private final class_1792 item;
        private int poids = 1;

        class_86(class_1792 item) {
            this.item = item;
        }

        public class_86 method_437(int poids) {
            this.poids = poids;
            return this;
        }

        @Override
        public class_85 method_419() {
            return new class_85(item, poids);
        }
    }
}
