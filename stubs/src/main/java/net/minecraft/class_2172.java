// Stand-in of Minecraft's CommandSource (class_2172) for running the mod here.
package net.minecraft;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface class_2172 {
    boolean method_9259(int niveau);

    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidats, SuggestionsBuilder b) {
        String debut = b.getRemainingLowerCase();
        // Matches only at the start; the game also matches after an underscore.
        for (String c : candidats) if (c.toLowerCase().startsWith(debut)) b.suggest(c);
        return b.buildFuture();
    }

    static CompletableFuture<Suggestions> method_9253(String[] candidats, SuggestionsBuilder b) {
        return method_9265(Arrays.asList(candidats), b);
    }
}
