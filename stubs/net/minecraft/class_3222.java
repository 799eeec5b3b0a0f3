// Stand-in for the game's ServerPlayerEntity (class_3222): a named player with a client language.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final String name;
    public String language;
    public final List<class_3213> bossBars = new ArrayList<>();

    public class_3222(MinecraftServer server, String name, String language) {
        super(class_1299.field_6097, server.world);
        this.name = name;
        this.language = language;
    }

    public class_8791 method_53823() {
        return new class_8791(language);
    }

    @Override
    public String method_5820() {
        return name;
    }

    /** This player's command source: feedback and errors come as chat messages. */
    public class_2168 commandSource() {
        return new class_2168(this, message -> method_7353(message, false));
    }

    /** Breaks a block of the given kind where the player stands. */
    public void mine(class_2248 block) {
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, this, pos, block.method_9564(), null);
    }

    /** The lines of the objective in this player's team colour's sidebar slot, highest score first. */
    public List<String> sidebar() {
        class_269 board = method_5682().method_3845();
        class_268 team = board.teamOf.get(name);
        class_266 objective = team == null ? null : board.slots.get(class_8646.method_52622(team.method_1202()));
        if (objective == null) return List.of();
        return objective.scores.entrySet().stream()
                .sorted(Comparator.comparing(e -> -e.getValue().value))
                .map(e -> e.getValue().display == null ? e.getKey() : e.getValue().display.toString())
                .toList();
    }
}
