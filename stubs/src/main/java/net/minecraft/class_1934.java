// Stand-in of Minecraft's GameMode (class_1934) for running the mod here.
package net.minecraft;

public enum class_1934 {
    field_9215("survival"), field_9220("creative"), field_9216("adventure"), field_9219("spectator");

    private final String nom;

    class_1934(String nom) {
        this.nom = nom;
    }

    public String method_15434() {
        return nom;
    }

    public static class_1934 method_8378(String nom, class_1934 defaut) {
        for (class_1934 m : values()) if (m.nom.equals(nom)) return m;
        return defaut;
    }
}
