// Stand-in for the game's ServerWorld (class_3218): the server's one world and its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public final MinecraftServer server;
    public final List<class_1297> entities = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }
}
