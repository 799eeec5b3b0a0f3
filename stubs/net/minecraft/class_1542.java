// Stand-in for the game's ItemEntity (class_1542): a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
