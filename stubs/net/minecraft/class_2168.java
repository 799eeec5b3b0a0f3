// Stand-in for the game's ServerCommandSource (class_2168): a player's, or the console's with none.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;
    private final Consumer<class_2561> output;

    public class_2168(class_3222 player, Consumer<class_2561> output) {
        this.player = player;
        this.output = output;
    }

    public class_3222 method_44023() {
        return player;
    }

    public void method_9213(class_2561 message) {
        output.accept(message);
    }

    /**
     * broadcastToOps is ignored, while the game also tells operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        output.accept(feedback.get());
    }
}
