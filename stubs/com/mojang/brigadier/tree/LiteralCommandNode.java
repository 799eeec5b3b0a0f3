// Stand-in for Brigadier's LiteralCommandNode: the registered literal with its tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class LiteralCommandNode<S> {
    private final LiteralArgumentBuilder<S> tree;

    public LiteralCommandNode(LiteralArgumentBuilder<S> tree) {
        this.tree = tree;
    }
}
