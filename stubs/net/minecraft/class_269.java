// Stand-in for the game's Scoreboard (class_269): objectives, teams, display slots and scores.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<String, class_268> teams = new HashMap<>();
    public final Map<String, class_268> teamOf = new HashMap<>();
    public final Map<class_8646, class_266> slots = new HashMap<>();

    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName,
                                 class_274.class_275 renderType, boolean displayAutoUpdate, class_9022 numberFormat) {
        class_266 objective = new class_266();
        // A second objective of the same name replaces the first here, while the game throws
        // instead.
        objectives.put(name, objective);
        return objective;
    }

    public class_266 method_1170(String name) {
        return objectives.get(name);
    }

    public void method_1158(class_8646 slot, class_266 objective) {
        slots.put(slot, objective);
    }

    public class_9014 method_1180(class_9015 holder, class_266 objective) {
        return objective.scores.computeIfAbsent(holder.method_5820(), name -> objective.new Score(name));
    }

    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    public class_268 method_1171(String name) {
        class_268 team = new class_268();
        // A repeated name replaces the team here, while the game throws.
        teams.put(name, team);
        return team;
    }

    public boolean method_1172(String holder, class_268 team) {
        teamOf.put(holder, team);
        return true;
    }

    public void method_1157(String holder, class_268 team) {
        if (teamOf.get(holder) != team) throw new IllegalStateException(holder + " is not in that team");
        teamOf.remove(holder);
    }
}
