package com.syrinor;

import com.syrinor.quest.Quest;
import com.syrinor.quest.QuestData;

import java.util.ArrayList;
import java.util.function.IntUnaryOperator;

import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;

/** Loads the mod once, as Fabric Loader does, and gives each test a new server; its players leave after the test. */
abstract class GameTest {
    static {
        new RandomItemsMod().onInitialize();
    }

    final MinecraftServer server = new MinecraftServer();

    class_3222 join(String name, String language) {
        class_3222 player = new class_3222(server, name, language);
        server.join(player);
        return player;
    }

    int run(class_3222 player, String line) {
        return server.execute(player.commandSource(), line);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    static String lastMessage(class_3222 player) {
        return player.messages.get(player.messages.size() - 1).toString();
    }

    /** A random whose whole numbers come from pick (given the bound) and whose doubles are 0. */
    static class_5819 drawing(IntUnaryOperator pick) {
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return pick.applyAsInt(bound);
            }

            @Override
            public double method_43058() {
                return 0.0;
            }
        };
    }

    static Quest quest(String en) {
        return QuestData.ALL.stream().filter(q -> q.en().equals(en)).findFirst().orElseThrow();
    }

    /** Makes every quest drawn for the player the one with this English name. */
    static void drawQuest(class_3222 player, String en) {
        int index = QuestData.ALL.indexOf(quest(en));
        player.random = drawing(bound -> index);
    }

    @AfterEach
    void leaveAll() {
        new ArrayList<>(server.method_3760().players).forEach(server::leave);
    }
}
