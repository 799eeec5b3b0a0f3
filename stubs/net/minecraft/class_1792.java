// Stand-in for the game's Item (class_1792); prints as its field name in class_1802.
package net.minecraft;

public class class_1792 implements class_1935 {
    @Override
    public class_1792 method_8389() {
        return this;
    }

    @Override
    public String toString() {
        return class_7923.name(class_1802.class, this);
    }
}
