// Stand-in for the game's ScoreboardObjective (class_266): its scores by holder name.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_266 {
    public final Map<String, Score> scores = new LinkedHashMap<>();

    /** A score with a value and a display text; resetting removes it. */
    public class Score implements class_9014 {
        private final String holder;
        public int value;
        public class_2561 display;

        Score(String holder) {
            this.holder = holder;
        }

        @Override
        public void method_55410(int score) {
            value = score;
        }

        @Override
        public void method_55411(class_2561 text) {
            display = text;
        }

        @Override
        public void method_55415() {
            scores.remove(holder);
        }
    }
}
