/*
 * Exercises quest mode end to end. Each test joins a player, fixes which quest is drawn with
 * drawQuest, starts the mode with /randomquest, then acts through the player (mining, kills,
 * water, damage) and advances ticks. Results are read from the three sidebar lines (quest,
 * progress, total completed), the boss bar's remaining time and the last chat message. Mining and
 * kills count as they happen, while water, swim and damage quests are settled on a server tick, so
 * those tests tick after acting. Because drawQuest fixes the player's random, each quest drawn
 * after a completion or failure is the same one unless the test redraws.
 */
package com.syrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrinor.quest.Quest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2248;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;

class QuestTest extends GameTest {
    /**
     * Position and spawn reason are fixed; callers kill the result through the player, damage it
     * directly, or only test it against a matcher.
     */
    private class_1297 spawn(class_1299<?> type) {
        return type.method_5888(server.world, null, new class_2338(0, 64, 0), class_3730.field_16462,
                false, false);
    }

    @Test
    void startShowsTheQuestAndStopClearsIt() {
        class_3222 player = join("Alex", "en_us");
        drawQuest(player, "Mine 8 pumpkins");
        // A return of 1 means the command was accepted, while refusals elsewhere return 0.
        assertEquals(1, run(player, "/randomquest start"));
        assertEquals(List.of("Quest: Mine 8 pumpkins", "Progress: 0/8", "Total completed: 0"), player.sidebar());
        // Each quest gets five minutes, which the timeout test counts as 6000 ticks.
        assertEquals("Time for quest: 5:00", player.bossBars.get(0).name.toString());

        assertEquals(1, run(player, "/randomquest stop"));
        assertEquals("RandomQuest: disabled, counter reset.", lastMessage(player));
        assertTrue(player.bossBars.isEmpty());
        assertTrue(player.sidebar().isEmpty());
    }

    @Test
    void mineQuestAdvancesOnlyOnMatchingBlocksAndCompletesAtItsTarget() {
        class_3222 player = join("Alex", "en_us");
        drawQuest(player, "Mine 16 iron ore");
        run(player, "/randomquest start");
        // The quest's matcher rejects this first block: after it, 8 + 7 blocks give 15 of 16, so
        // it added nothing.
        player.mine(class_2246.field_10418);
        for (int i = 0; i < 8; i++) player.mine(class_2246.field_10212);
        for (int i = 0; i < 7; i++) player.mine(class_2246.field_29027);
        assertEquals("Progress: 15/16", player.sidebar().get(1));
        player.mine(class_2246.field_29027);
        // The sixteenth block completes the quest with no tick needed, and the same quest is drawn
        // again, so progress restarts at 0/16 while the total becomes 1.
        assertEquals("Quest complete!", lastMessage(player));
        assertEquals(List.of("Quest: Mine 16 iron ore", "Progress: 0/16", "Total completed: 1"), player.sidebar());
    }

    @Test
    void killQuestCountsOnlyMatchingMobsThatThePlayerKilled() {
        class_3222 player = join("Alex", "en_us");
        drawQuest(player, "Kill 15 hostile mobs");
        run(player, "/randomquest start");
        // Neither this kill nor the next death, which the player did not cause, counts; only the
        // 14 loop kills give 14/15.
        player.kill(spawn(class_1299.field_6085));
        spawn(class_1299.field_6051).method_5643(new class_1282(null), Float.MAX_VALUE);
        for (int i = 0; i < 14; i++) player.kill(spawn(i % 2 == 0 ? class_1299.field_6051 : class_1299.field_6123));
        assertEquals("Progress: 14/15", player.sidebar().get(1));
        // A third kind of mob completes the quest, so the matcher takes more than the two kinds
        // counted in the loop.
        player.kill(spawn(class_1299.field_6046));
        assertEquals("Total completed: 1", player.sidebar().get(2));
    }

    @Test
    void swimCountsTicksInWaterInTotal() {
        class_3222 player = join("Alex", "en_us");
        drawQuest(player, "Swim for 3 seconds");
        run(player, "/randomquest start");
        player.touchingWater = true;
        // In-water ticks add up across the dry spell instead of restarting: 40 + 19 = 59 is one
        // short of 3 seconds at 20 ticks each, and the next tick makes 60.
        tick(40);
        player.touchingWater = false;
        tick(20);
        player.touchingWater = true;
        tick(19);
        assertEquals("Total completed: 0", player.sidebar().get(2));
        tick(1);
        assertEquals("Quest complete!", lastMessage(player));
    }

    @Test
    void touchWaterAndDamageCompleteOnTheNextTick() {
        class_3222 player = join("Alex", "en_us");
        drawQuest(player, "Enter water");
        run(player, "/randomquest start");
        assertEquals("Progress: waiting...", player.sidebar().get(1));
        // Five dry ticks leave the quest open; redrawing changes only which quest comes next, not
        // the current one.
        tick(5);
        drawQuest(player, "Take any damage");
        player.touchingWater = true;
        tick(1);
        assertEquals("Total completed: 1", player.sidebar().get(2));

        player.touchingWater = false;
        tick(1);
        // As with water, the damage is settled on the following tick, and the next quest is again
        // Take any damage because the random still points there.
        player.method_5643(player.method_48923().method_48831(), 2.0f);
        tick(1);
        assertEquals("Total completed: 2", player.sidebar().get(2));
        assertEquals("Quest: Take any damage", player.sidebar().get(0));
    }

    @Test
    void timeoutFailsTheQuestWithDamageAndKeepsTheTotal() {
        class_3222 player = join("Alex", "en_us");
        drawQuest(player, "Take any damage");
        run(player, "/randomquest start");
        player.method_5643(player.method_48923().method_48831(), 1.0f);
        // The first tick settles the 1.0 damage and starts a new damage quest; 5999 more ticks
        // leave it one tick short of its 6000-tick limit.
        tick(1 + 5999);
        assertEquals("Quest complete!", lastMessage(player));
        tick(1);
        // The 6000th tick fails the quest and deals damage; 13.0 is what remains after the earlier
        // 1.0 and that penalty.
        assertEquals("Quest failed!", lastMessage(player));
        assertEquals(13.0f, player.method_6032());
        tick(1);
        // The penalty's own damage does not complete the new quest, the total survives the
        // failure, and 5999 ticks left show as 4:59, seconds rounded down.
        assertEquals("Total completed: 1", player.sidebar().get(2));
        assertEquals("Time for quest: 4:59", player.bossBars.get(0).name.toString());
    }

    @Test
    void aRussianClientGetsRussianTexts() {
        class_3222 player = join("Sasha", "ru_ru");
        drawQuest(player, "Mine 8 pumpkins");
        run(player, "/randomquest start");
        // Chat, sidebar and boss bar all follow the language given at join, and so do the other
        // modes' messages.
        assertEquals("RandomQuest: включено! Задания на 5 минут, за провал — урон.", lastMessage(player));
        assertEquals(List.of("Задание: Добыть 8 тыкв", "Прогресс: 0/8", "Выполнено всего: 0"), player.sidebar());
        assertEquals("Время на задание: 5:00", player.bossBars.get(0).name.toString());
        run(player, "/randomitems start");
        assertEquals("RandomItems: включено! Интервал — 5 сек.", lastMessage(player));
    }

    @Test
    void aStoppedPlayersColourIsHandedOutNextAndTheSeventeenthPlayerIsRefused() {
        List<class_3222> players = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            players.add(join("P" + i, "en_us"));
            assertEquals(1, run(players.get(i), "/randomquest start"));
        }
        // The colour is read before the stop, which frees it for the next player to start.
        class_124 freed = server.method_3845().teamOf.get("P5").method_1202();
        run(players.get(5), "/randomquest stop");
        class_3222 late = join("Late", "en_us");
        assertEquals(1, run(late, "/randomquest start"));
        assertEquals(freed, server.method_3845().teamOf.get("Late").method_1202());
        assertEquals(3, late.sidebar().size());

        // Counting runners: 15 start, P5 stops (14), Late starts (15), P5 restarts (16), so Last
        // is the seventeenth and is refused.
        assertEquals(1, run(players.get(5), "/randomquest start"));
        class_3222 last = join("Last", "en_us");
        assertEquals(0, run(last, "/randomquest start"));
        assertEquals("Reached the limit of simultaneous players (16).", lastMessage(last));
    }

    @Test
    void questMatchersTakeWhatTheySayAndNothingElse() {
        assertEquals(List.of(true, true, false), mined("Mine 32 coal ore",
                class_2246.field_10418, class_2246.field_29219, class_2246.field_10212));
        assertEquals(List.of(true, false), mined("Mine a stack of logs", class_2246.field_10431, class_2246.field_10503));
        assertEquals(List.of(true, false), mined("Mine a stack of leaves", class_2246.field_10503, class_2246.field_10431));
        Quest hostile = quest("Kill 15 hostile mobs");
        assertTrue(hostile.mobMatcher().test(spawn(class_1299.field_6084)));
        assertFalse(hostile.mobMatcher().test(spawn(class_1299.field_6132)));
    }

    /**
     * Tests each block's default state against the quest's block matcher and returns the answers
     * in argument order.
     */
    private static List<Boolean> mined(String en, class_2248... blocks) {
        Quest quest = quest(en);
        return Arrays.stream(blocks).map(b -> quest.blockMatcher().test(b.method_9564())).toList();
    }
}
