// Stand-in for the game's Entity (class_1297): a type, a world, a position and equipment.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 implements class_9015 {
    private final class_1299<?> type;
    private final UUID uuid = UUID.randomUUID();
    protected class_3218 world;
    /**
     * Starts at height 64, where the game's entities start at the origin.
     */
    public class_2338 pos = new class_2338(0, 64, 0);
    public boolean touchingWater;
    /** Replaceable, so that a test or a run can fix what is drawn. */
    public class_5819 random = class_5819.method_43049(new java.util.Random().nextLong());
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = (class_3218) world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public String method_5845() {
        return uuid.toString();
    }

    @Override
    public String method_5820() {
        return method_5845();
    }

    public MinecraftServer method_5682() {
        return world.server;
    }

    public boolean method_5799() {
        return touchingWater;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2338 method_24515() {
        return pos;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1299<?> method_5864() {
        return type;
    }

    /**
     * Drops the entity from the world's list at once, while the game's discard marks it removed
     * and unloads it later.
     */
    public void method_31472() {
        world.entities.remove(this);
    }
}
