// Stand-in for the game's PlayerEntity (class_1657): chat, inventory, giving and dropping items.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<class_2561> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public boolean method_7270(class_1799 stack) {
        // Only empty slots are filled, while the game first merges into a matching stack.
        for (int slot = 0; slot < inventory.main.length; slot++) {
            if (inventory.main[slot].method_7960()) {
                inventory.method_5447(slot, stack);
                return true;
            }
        }
        return false;
    }

    /**
     * Dropped at the player's feet with no throw, and retainOwnership is ignored.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 entity = new class_1542(class_1299.field_6052, world);
        entity.stack = stack;
        entity.pos = pos;
        world.method_8649(entity);
        return entity;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /** Kills the target as this player's attack does. */
    public void kill(class_1297 target) {
        target.method_5643(new class_1282(this), Float.MAX_VALUE);
    }
}
