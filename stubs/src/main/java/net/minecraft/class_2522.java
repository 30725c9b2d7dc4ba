// Stand-in of Minecraft's StringNbtReader (class_2522) for running the mod here: reads SNBT text.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2522 {
    private final String s;
    private int i;

    private class_2522(String s) {
        this.s = s;
    }

    public static class_2487 method_10718(String texte) throws CommandSyntaxException {
        class_2522 r = new class_2522(texte);
        class_2520 e = r.valeur();
        r.blancs();
        if (!(e instanceof class_2487 c) || r.i != texte.length()) throw r.erreur("Expected a compound");
        return c;
    }

    private CommandSyntaxException erreur(String m) {
        return new CommandSyntaxException(m + " at position " + i + ": " + s);
    }

    private void blancs() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private boolean lit(char c) {
        blancs();
        if (i < s.length() && s.charAt(i) == c) {
            i++;
            return true;
        }
        return false;
    }

    private String chaine() throws CommandSyntaxException {
        blancs();
        if (i < s.length() && (s.charAt(i) == '"' || s.charAt(i) == '\'')) {
            char q = s.charAt(i++);
            StringBuilder sb = new StringBuilder();
            while (i < s.length() && s.charAt(i) != q) {
                if (s.charAt(i) == '\\') i++;
                sb.append(s.charAt(i++));
            }
            if (i++ >= s.length()) throw erreur("Unclosed string");
            return sb.toString();
        }
        int debut = i;
        while (i < s.length() && String.valueOf(s.charAt(i)).matches("[A-Za-z0-9._+-]")) i++;
        if (debut == i) throw erreur("Expected a value");
        return s.substring(debut, i);
    }

    private class_2520 valeur() throws CommandSyntaxException {
        if (lit('{')) {
            class_2487 c = new class_2487();
            if (lit('}')) return c;
            do {
                String k = chaine();
                if (!lit(':')) throw erreur("Expected ':'");
                c.method_10566(k, valeur());
            } while (lit(','));
            if (!lit('}')) throw erreur("Expected '}'");
            return c;
        }
        if (lit('[')) {
            class_2499 l = new class_2499();
            if (lit(']')) return l;
            do l.add(valeur()); while (lit(','));
            if (!lit(']')) throw erreur("Expected ']'");
            return l;
        }
        blancs();
        boolean citee = i < s.length() && (s.charAt(i) == '"' || s.charAt(i) == '\'');
        String v = chaine();
        // Only an unquoted run of digits with an optional minus becomes an int here; Minecraft's
        // reader also turns decimals and suffixed numbers such as 1.5 or 1b into typed numbers and
        // true or false into bytes, which this stub keeps as strings.
        if (!citee && v.matches("-?\\d+")) return new class_2497(Integer.parseInt(v));
        return new class_2519(v);
    }
}
