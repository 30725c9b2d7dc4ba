// Stand-in of Brigadier's Suggestion for running the mod here.
package com.mojang.brigadier.suggestion;

/** One completion: the full token that replaces the partial word. */
public class Suggestion {
    private final String text;

    Suggestion(String text) {
        this.text = text;
    }

    public String getText() { return text; }
}
