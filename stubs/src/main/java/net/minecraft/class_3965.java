// Stand-in of Minecraft's BlockHitResult (class_3965) for running the mod here.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 bloc;
    private final boolean manque;

    public class_3965(class_243 pos, class_2338 bloc, boolean manque) {
        super(pos);
        this.bloc = bloc;
        this.manque = manque;
    }

    @Override
    public class_240 method_17783() {
        return manque ? class_240.field_1333 : class_240.BLOCK;
    }
}
