/*
 * Enumerates the weapon bonuses, each with a lowercase id, a display name, a maximum rank, the
 * weapon category it applies to and a function that builds its French effect description for a
 * rank. The description is computed from the rank at each call, so the displayed numbers always
 * follow the rank passed in. parId finds a bonus by id, while romain and format supply the Roman
 * numerals and number formatting used in display.
 */
package fr.pelmeto.arsenal;

import java.util.Locale;
import java.util.function.IntFunction;

/**
 * Les bonus d'armes, avec leur rang maximal et la description de leur effet.
 */
public enum Bonus {

    /**
     * The per-rank percentages in these texts are the same factors Combat applies; Tranchant rank
     * 3 reads "+15 %" and Combat multiplies damage by 1 + 0.05 × 3.
     */
    TRANCHANT("tranchant", "Tranchant", 5, Pour.TOUTES,
            rang -> "+" + (5 * rang) + " % de dégâts"),
    VOL_DE_VIE("vol_de_vie", "Vol de vie", 5, Pour.TOUTES,
            rang -> "Soigne " + (4 * rang) + " % des dégâts infligés"),
    CRITIQUE("critique", "Critique", 5, Pour.TOUTES,
            rang -> (6 * rang) + " % de chance de coup critique (×1,75)"),
    FLAMME("flamme", "Flamme", 3, Pour.TOUTES,
            rang -> (10 * rang) + " % de chance d'enflammer la cible"),
    VENIN("venin", "Venin", 3, Pour.TOUTES,
            rang -> (10 * rang) + " % de chance d'empoisonner la cible"),
    GEL("gel", "Gel", 3, Pour.TOUTES,
            rang -> (10 * rang) + " % de chance de geler (ralentir fort) la cible"),
    EXECUTION("execution", "Exécution", 3, Pour.TOUTES,
            rang -> "+" + (15 * rang) + " % de dégâts sur les cibles à moins de 30 % de vie"),
    TUEUR_DE_BOSS("tueur_de_boss", "Tueur de boss", 5, Pour.TOUTES,
            rang -> "+" + (12 * rang) + " % de dégâts contre les boss"),
    FOUDRE("foudre", "Foudre", 3, Pour.TOUTES,
            rang -> (4 * rang) + " % de chance de foudroyer la cible"),
    SAGESSE("sagesse", "Sagesse", 4, Pour.TOUTES,
            rang -> "+" + (25 * rang) + " % d'XP (orbes vertes) sur les monstres tués"),
    MAITRISE("maitrise", "Maîtrise", 3, Pour.TOUTES,
            rang -> "+" + (20 * rang) + " % d'XP pour cette arme"),
    /**
     * 0.3 × rank goes through format: rank 2 shows "0,6", and rank 3 (0.8999…) rounds to "0,9".
     */
    ALLONGE("allonge", "Allonge", 3, Pour.CORPS_A_CORPS,
            rang -> "+" + format(0.3 * rang) + " bloc de portée"),
    RAPIDITE("rapidite", "Rapidité", 3, Pour.CORPS_A_CORPS,
            rang -> "+" + (8 * rang) + " % de vitesse d'attaque");

    /**
     * Only ALLONGE and RAPIDITE are limited to CORPS_A_CORPS; every other bonus uses TOUTES.
     */
    public enum Pour {
        TOUTES, CORPS_A_CORPS
    }

    public final String id;
    public final String nom;
    public final int rangMax;
    public final Pour pour;
    private final IntFunction<String> effet;

    Bonus(String id, String nom, int rangMax, Pour pour, IntFunction<String> effet) {
        this.id = id;
        this.nom = nom;
        this.rangMax = rangMax;
        this.pour = pour;
        this.effet = effet;
    }

    /** Description lisible de l'effet au rang donné. */
    public String effet(int rang) {
        return effet.apply(Math.max(1, rang));
    }

    /** {@code "Flamme II"}. */
    public String nomRang(int rang) {
        // The rank is not clamped here; 2 gives "Flamme II" and 12 gives "Flamme 12".
        return nom + " " + romain(rang);
    }

    /**
     * Linear, case-insensitive scan; an unknown or null id returns null, because
     * equalsIgnoreCase(null) is false.
     */
    public static Bonus parId(String id) {
        for (Bonus bonus : values()) {
            if (bonus.id.equalsIgnoreCase(id)) {
                return bonus;
            }
        }
        return null;
    }

    public static String romain(int rang) {
        // Index 0 maps to an empty string; values outside 0..10 fall back to plain digits, e.g. 12
        // gives "12".
        String[] ch = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        return rang >= 0 && rang < ch.length ? ch[rang] : String.valueOf(rang);
    }

    public static String format(double v) {
        // Values within 1e-9 of a whole number print without decimals (3.0 gives "3"); others get
        // one decimal with the French comma.
        if (Math.abs(v - Math.rint(v)) < 1.0e-9) {
            return String.valueOf((long) Math.rint(v));
        }
        return String.format(Locale.FRANCE, "%.1f", v);
    }
}
