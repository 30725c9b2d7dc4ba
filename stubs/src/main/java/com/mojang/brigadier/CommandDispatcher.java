// Stand-in of Brigadier's CommandDispatcher for running the mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** The command tree: registers commands, parses and runs a command line, completes a partial one. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Adds a command under the root, merged into an existing one of the same name. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Runs a command line (without the slash); parse errors and the command's own are thrown. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> last = parse(root, new StringReader(input), source, arguments);
        return last.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The full tokens that can replace the last word of a partial command line (without the slash), sorted. */
    public List<String> getCompletionSuggestions(String input, S source) {
        Set<String> result = new TreeSet<>();
        complete(root, new StringReader(input), source, new HashMap<>(), result);
        return new ArrayList<>(result);
    }

    /**
     * Reads the rest of the input below node, literals before arguments, and returns the node whose
     * command runs. When every child fails, the error of the branch that read furthest is thrown
     * (a literal that does not match at all counts as no error).
     */
    private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) throw unknown(reader);
            return node;
        }
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        int errorAt = -1;
        for (CommandNode<S> child : usableChildren(node, source)) {
            Map<String, Object> childArguments = new HashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                if (reader.canRead()) {
                    if (reader.peek() != ' ') {
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                    }
                    reader.skip();
                    if (!reader.canRead()) throw unknown(reader);
                }
                CommandNode<S> last = parse(child, reader, source, childArguments);
                arguments.putAll(childArguments);
                return last;
            } catch (CommandSyntaxException e) {
                int at = reader.getCursor();
                if (at > errorAt && !(child instanceof LiteralCommandNode && at == start)) {
                    error = e;
                    errorAt = at;
                }
                reader.setCursor(start);
            }
        }
        throw error != null ? error : unknown(reader);
    }

    /** Follows every child that reads a whole token; at the last word, asks each reachable child for completions. */
    private void complete(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments,
            Set<String> result) {
        int start = reader.getCursor();
        boolean lastWord = reader.getRemaining().indexOf(' ') < 0;
        for (CommandNode<S> child : usableChildren(node, source)) {
            try {
                if (lastWord) {
                    SuggestionsBuilder builder = new SuggestionsBuilder(reader.getString(), start);
                    for (Suggestion s : child.listSuggestions(new CommandContext<>(source, arguments), builder).join().getList()) {
                        result.add(s.getText());
                    }
                } else {
                    Map<String, Object> childArguments = new HashMap<>(arguments);
                    child.parse(reader, childArguments);
                    if (reader.canRead() && reader.peek() == ' ') {
                        reader.skip();
                        complete(child, reader, source, childArguments, result);
                    }
                }
            } catch (CommandSyntaxException e) {
                // This child neither reads the word nor completes it.
            }
            reader.setCursor(start);
        }
    }

    private List<CommandNode<S>> usableChildren(CommandNode<S> node, S source) {
        List<CommandNode<S>> children = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child.canUse(source)) children.add(child);
        }
        children.sort(Comparator.comparingInt(child -> child instanceof LiteralCommandNode ? 0 : 1));
        return children;
    }

    private static CommandSyntaxException unknown(StringReader reader) {
        return new CommandSyntaxException("Unknown or incomplete command: " + reader.getString());
    }
}
