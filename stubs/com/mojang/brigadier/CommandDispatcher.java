// Stand-in for Brigadier's CommandDispatcher: holds the registered trees and runs command lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return new LiteralCommandNode<>(command);
    }

    /** Walks the tree word by word and runs the command of the node where the line ends. */
    public int execute(String line, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        for (String word : line.trim().split("\\s+")) {
            ArgumentBuilder<S, ?> next = null;
            List<ArgumentBuilder<S, ?>> children = node.getArguments();
            // Takes the first child in registration order that accepts the word, unlike Brigadier,
            // which tries every child and prefers a literal match.
            for (int i = 0; i < children.size() && next == null; i++) {
                if (children.get(i).parse(word, arguments)) next = children.get(i);
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
