// Stand-in for the host.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.*;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // Splits the line on spaces and walks down the tree: a literal child first, then any argument whose type parses the token.
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        // Splitting on spaces means no argument can be quoted or span several words, unlike with
        // Brigadier's reader.
        for (String token : input.trim().split(" +")) {
            node = child(node, token, source, arguments);
            if (node == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> child(CommandNode<S> node, String token, S source, Map<String, Object> arguments) {
        CommandNode<S> literal = node.getChild(token);
        if (literal != null && literal.getType() == null) return literal.canUse(source) ? literal : null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.getType() == null || !child.canUse(source)) continue;
            try {
                StringReader reader = new StringReader(token);
                Object value = child.getType().parse(reader);
                if (reader.canRead()) continue;
                arguments.put(child.getName(), value);
                return child;
            } catch (CommandSyntaxException e) {
                // not this argument
            }
        }
        return null;
    }
}
