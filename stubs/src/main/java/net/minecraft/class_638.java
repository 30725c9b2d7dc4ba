// Stand-in of Minecraft's ClientWorld (class_638) for running the mod here: the client's view of the local player's server world.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_310 client;

    public class_638(class_310 client) {
        super(null, null);
        this.client = client;
    }

    private class_1937 serveur() {
        return client.field_1724.serveur().method_37908();
    }

    @Override
    public boolean method_8608() {
        return true;
    }

    @Override
    public long method_8510() {
        return serveur().method_8510();
    }

    @Override
    public java.util.List<class_1297> entites() {
        return serveur().entites();
    }

    @Override
    public class_1297 method_8469(int id) {
        return serveur().method_8469(id);
    }
}
