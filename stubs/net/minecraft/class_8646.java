// Stand-in for the game's ScoreboardDisplaySlot (class_8646); only the team-colour sidebar slots.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public final class class_8646 {
    private static final Map<class_124, class_8646> TEAM_SIDEBARS = new EnumMap<>(class_124.class);

    private class_8646() {
    }

    public static class_8646 method_52622(class_124 color) {
        return TEAM_SIDEBARS.computeIfAbsent(color, c -> new class_8646());
    }
}
