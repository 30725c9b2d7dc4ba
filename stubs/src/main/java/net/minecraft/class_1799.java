// Stand-in of Minecraft's ItemStack (class_1799) for running the mod here: an item, a count and components.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56438(
            (stack, buf) -> buf.ecrireTexte(stack.method_7960() ? "" : stack.method_7909() + " " + stack.compte + " "
                    + stack.method_57825(class_9334.DAMAGE, 0) + " " + stack.method_57825(class_9334.field_49628, class_9279.method_57456(new class_2487()))),
            buf -> {
                // A text line of item id, count, damage and custom data only; Minecraft's codec
                // writes binary fields with all component changes, so other components are lost in
                // this round trip.
                String[] p = buf.lireTexte().split(" ", 4);
                if (p[0].isEmpty()) return field_8037;
                class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.lire(p[0])), Integer.parseInt(p[1]));
                if (stack.composants.containsKey(class_9334.DAMAGE)) stack.method_57379(class_9334.DAMAGE, Integer.parseInt(p[2]));
                try {
                    class_2487 nbt = class_2522.method_10718(p[3]);
                    if (!nbt.method_10541().isEmpty()) stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return stack;
            });

    private final class_1792 item;
    private int compte;
    private final Map<class_9331<?>, Object> composants;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int compte) {
        this.item = item.method_8389();
        this.compte = compte;
        this.composants = new LinkedHashMap<>(this.item.composants);
    }

    @Override
    public Map<class_9331<?>, Object> composants() {
        return composants;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T valeur) {
        return (T) (valeur == null ? composants.remove(type) : composants.put(type, valeur));
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public boolean method_7960() {
        return item == class_1802.AIR || compte <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : compte;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copie = new class_1799(item, compte);
        copie.composants.clear();
        copie.composants.putAll(composants);
        return copie;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.contient(item);
    }

    public class_1814 method_7932() {
        return method_57825(class_9334.RARITY, class_1814.COMMON);
    }

    public class_2561 method_7964() {
        class_2561 nom = method_57824(class_9334.field_50239);
        return nom != null ? nom : class_2561.method_43471(item.method_7876());
    }

    public class_2561 method_7954() {
        class_5250 t = class_2561.method_43470("[").method_10852(method_7964()).method_27693("]")
                .method_27692(method_7932().method_58413());
        return t.method_27694(s -> s.method_10949(new class_2568(class_2568.class_5247.field_24342, method_7964())));
    }

    public boolean method_7963() {
        return composants.containsKey(class_9334.MAX_DAMAGE) && composants.containsKey(class_9334.DAMAGE)
                && !composants.containsKey(class_9334.field_49630);
    }

    /** Wear: breaks the stack when the damage reaches the maximum; nothing in creative. */
    public void method_7970(int quantite, class_1309 entite, class_1304 slot) {
        if (!method_7963() || entite instanceof class_1657 p && p.method_7337()) return;
        // No Unbreaking reduction, break sound or broken-item event here, unlike Minecraft;
        // reaching the maximum only takes one off the count.
        int usure = method_57825(class_9334.DAMAGE, 0) + quantite;
        method_57379(class_9334.DAMAGE, usure);
        if (usure >= method_57825(class_9334.MAX_DAMAGE, 0)) compte--;
    }

    public List<class_2561> method_7950(class_1792.class_9635 contexte, class_1657 joueur, class_1836 type) {
        List<class_2561> lignes = new ArrayList<>();
        lignes.add(method_7964().method_27661().method_27692(method_7932().method_58413()));
        item.method_7851(this, contexte, lignes, type);
        lignes.addAll(method_57825(class_9334.field_49632, class_9290.field_49340).comp_2401());
        class_9285 modifs = method_57825(class_9334.field_49636, class_9285.field_49326);
        if (modifs.comp_2394() && !modifs.comp_2393().isEmpty()) {
            lignes.add(class_2561.method_43470("When in Main Hand:").method_27692(class_124.field_1080));
            // Adds a fixed 1 or 4 for the two modifiers matching class_1829's ids, where Minecraft
            // adds the player's base attribute values; only the main-hand slot is listed.
            modifs.method_57482(class_1304.field_6173, (attribut, m) -> lignes.add(class_2561.method_43470(
                    " " + standin.Textes.nombre(m.comp_2449() + (m.comp_2447().equals(class_1829.DEGATS_BASE) ? 1 : m.comp_2447().equals(class_1829.VITESSE_BASE) ? 4 : 0))
                            + " " + attribut.comp_349().nom()).method_27692(class_124.field_1063)));
        }
        if (composants.containsKey(class_9334.field_49630)) lignes.add(class_2561.method_43470("Unbreakable").method_27692(class_124.field_1063));
        if (method_7963()) lignes.add(class_2561.method_43470("Durability: " + (method_57825(class_9334.MAX_DAMAGE, 0)
                - method_57825(class_9334.DAMAGE, 0)) + " / " + method_57825(class_9334.MAX_DAMAGE, 0)));
        return lignes;
    }

    @Override
    public String toString() {
        return compte + " " + item;
    }
}
