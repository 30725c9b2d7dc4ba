// Stand-in of Minecraft's Identifier (class_2960) for running the mod here.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        // No character check here; Minecraft throws on an invalid namespace or path.
        return new class_2960(namespace, path);
    }

    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    /** "ns:path", or "path" in the minecraft namespace. */
    public static class_2960 lire(String texte) {
        int i = texte.indexOf(':');
        return i < 0 ? method_60656(texte) : method_60655(texte.substring(0, i), texte.substring(i + 1));
    }

    public String method_12832() {
        return path;
    }

    public String method_12836() {
        return namespace;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return namespace.hashCode() * 31 + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(class_2960 o) {
        // Minecraft compares path first, then namespace; this compares the joined text.
        return toString().compareTo(o.toString());
    }
}
