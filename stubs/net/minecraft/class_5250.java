// Stand-in for the game's MutableText (class_5250): literal text with a colour; prints as the text.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String string;
    public class_124 color;

    class_5250(String string) {
        this.string = string;
    }

    public class_5250 method_27692(class_124 color) {
        this.color = color;
        return this;
    }

    @Override
    public String toString() {
        return string;
    }
}
