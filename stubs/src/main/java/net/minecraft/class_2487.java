// Stand-in of Minecraft's NbtCompound (class_2487) for running the mod here.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> valeurs = new LinkedHashMap<>();

    public Set<String> method_10541() {
        return valeurs.keySet();
    }

    public boolean method_10545(String cle) {
        return valeurs.containsKey(cle);
    }

    public boolean method_10573(String cle, int type) {
        class_2520 e = valeurs.get(cle);
        // Type 99 matches only int tags here; the game accepts any numeric type.
        return e != null && (e.method_10711() == type || type == 99 && e instanceof class_2497);
    }

    public class_2520 method_10566(String cle, class_2520 e) {
        return valeurs.put(cle, e);
    }

    public void method_10569(String cle, int v) {
        valeurs.put(cle, new class_2497(v));
    }

    public void method_10582(String cle, String v) {
        valeurs.put(cle, new class_2519(v));
    }

    public void method_10551(String cle) {
        valeurs.remove(cle);
    }

    public int method_10550(String cle) {
        // Only int tags are read; the game also converts other numeric tags, where this gives 0.
        return valeurs.get(cle) instanceof class_2497 i ? i.valeur() : 0;
    }

    public String method_10558(String cle) {
        return valeurs.get(cle) instanceof class_2519 s ? s.valeur() : "";
    }

    public class_2487 method_10562(String cle) {
        return valeurs.get(cle) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10554(String cle, int type) {
        if (valeurs.get(cle) instanceof class_2499 l && (l.isEmpty() || l.typeElements() == type)) return l;
        return new class_2499();
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copie = new class_2487();
        valeurs.forEach((k, v) -> copie.valeurs.put(k, v.method_10707()));
        return copie;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.valeurs.equals(valeurs);
    }

    @Override
    public int hashCode() {
        return valeurs.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, class_2520> e : valeurs.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            String k = e.getKey();
            sb.append(k.matches("[A-Za-z0-9._+-]+") ? k : new class_2519(k).toString()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
