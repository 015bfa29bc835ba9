// Stand-in for the host.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.*;
import java.util.function.Predicate;

// One node for literals and arguments: a literal has no type.
public class CommandNode<S> {
    final String name;
    final ArgumentType<?> type;
    final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    Command<S> command;
    Predicate<S> requirement;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
    }

    public String getName() { return name; }

    public Command<S> getCommand() { return command; }

    public ArgumentType<?> getType() { return type; }

    public boolean canUse(S source) { return requirement.test(source); }

    public Iterable<CommandNode<S>> getChildren() { return children.values(); }

    public CommandNode<S> getChild(String name) { return children.get(name); }

    /**
     * Replaces a same-named child; Brigadier merges the two, keeping grandchildren.
     */
    public void addChild(CommandNode<S> node) { children.put(node.name, node); }
}
