// Stand-in of Minecraft's EntityArgumentType (class_2186) for running the mod here: one online player by name.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class class_2186 implements ArgumentType<class_2300> {
    public static class_2186 method_9305() {
        return new class_2186();
    }

    public static class_3222 method_9315(CommandContext<class_2168> ctx, String nom) throws CommandSyntaxException {
        class_3222 j = ctx.getSource().method_9211().method_3760().method_14566(ctx.getArgument(nom, class_2300.class).nom());
        if (j == null) throw new CommandSyntaxException("No player was found");
        return j;
    }

    @Override
    public class_2300 parse(StringReader lecteur) throws CommandSyntaxException {
        // Only a bare name is read; selectors such as @p or a UUID, which the game accepts, are
        // not accepted here.
        String nom = lecteur.readUnquotedString();
        if (nom.isEmpty()) throw new CommandSyntaxException("Expected a player");
        return new class_2300(nom);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> ctx, SuggestionsBuilder b) {
        return class_2172.method_9253(((class_2168) ctx.getSource()).method_9211().method_3858(), b);
    }
}
