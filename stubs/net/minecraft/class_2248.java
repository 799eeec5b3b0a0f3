// Stand-in for the game's Block (class_2248): its tags and its one state; prints as its field name.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    final Set<class_6862<class_2248>> tags;
    private final class_2680 state = new class_2680(this);

    @SafeVarargs
    public class_2248(class_6862<class_2248>... tags) {
        this.tags = Set.of(tags);
    }

    public class_2680 method_9564() {
        return state;
    }

    @Override
    public String toString() {
        return class_7923.name(class_2246.class, this);
    }
}
