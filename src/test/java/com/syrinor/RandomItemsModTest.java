/*
 * Covers the timed modes and the command handling they share. /randomitems, /randommobs,
 * /randomweapon, /randomarmor and /randomtool take an optional interval in seconds, so start 1
 * gives one turn per 20 ticks. Tests that check a particular outcome fix the player's random with
 * drawing, so the choice made by index 0, by bound - 1 or by a planned sequence is known. Other
 * tests check that leaving stops every mode and the quest, that a second start or a stop with
 * nothing running returns 0 with a warning, and that a source with no player is turned away.
 */
package com.syrinor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class RandomItemsModTest extends GameTest {
    @Test
    void randomItemsGivesAnItemEachIntervalAndDropsItWhenTheInventoryIsFull() {
        class_3222 player = join("Alex", "en_us");
        // With an interval of 1 second the first item arrives after 20 ticks, and the mode shows
        // one boss bar.
        assertEquals(1, run(player, "/randomitems start 1"));
        assertEquals(1, player.bossBars.size());
        tick(20);
        class_1799[] slots = player.method_31548().main;
        List<class_1799> held = Arrays.stream(slots).filter(s -> !s.method_7960()).toList();
        assertEquals(1, held.size());
        assertNotEquals(class_1802.field_8162, held.get(0).method_7909());

        // Arrays.fill puts the same stack object in every slot, leaving no free slot for the next
        // item.
        Arrays.fill(slots, new class_1799(class_1802.field_8600, 1));
        tick(20);
        // With no room, the item is dropped as an entity at the player's exact position and is the
        // only entity in the world.
        class_1542 dropped = (class_1542) server.world.entities.get(0);
        assertFalse(dropped.stack.method_7960());
        assertEquals(player.pos, dropped.pos);

        assertEquals(1, run(player, "/randomitems stop"));
        assertTrue(player.bossBars.isEmpty());
        // Forty ticks after the stop the count is still 1, so nothing more was given or dropped.
        tick(40);
        assertEquals(1, server.world.entities.size());
    }

    @Test
    void randomMobsSpawnsALivingMobTwoToFourBlocksAwayAndRetriesOtherEntities() {
        class_3222 player = join("Alex", "en_us");
        // Positions are counted in registry order with field_6097 left out, so the first draw
        // lands on field_6052, which the test expects the mod to reject and draw again.
        int itemEntity = class_7923.field_41177.method_10220().filter(t -> t != class_1299.field_6097).toList()
                .indexOf(class_1299.field_6052);
        Iterator<Integer> draws = List.of(itemEntity, 0).iterator();
        // Once the two planned draws are used up, every later whole-number draw is 0 and every
        // double is 0.0.
        player.random = drawing(bound -> draws.hasNext() ? draws.next() : 0);
        run(player, "/randommobs start 1");
        tick(20);
        // One entity only: the rejected draw left nothing in the world, and the retry spawned a
        // living mob.
        assertEquals(1, server.world.entities.size());
        class_1297 mob = server.world.entities.get(0);
        assertInstanceOf(class_1309.class, mob);
        double dx = mob.pos.x() - player.pos.x(), dz = mob.pos.z() - player.pos.z();
        double distance = Math.sqrt(dx * dx + dz * dz);
        assertTrue(distance >= 2 && distance <= 4, "distance " + distance);
    }

    @Test
    void randomWeaponFillsTheSelectedSlot() {
        class_3222 player = join("Alex", "en_us");
        player.random = drawing(bound -> 0);
        class_1661 inventory = player.method_31548();
        // Slot 3 is made the selected slot, so the weapon must land there rather than in slot 0.
        inventory.field_7545 = 3;
        run(player, "/randomweapon start 1");
        tick(20);
        assertEquals(class_1802.field_8091, inventory.main[3].method_7909());
    }

    @Test
    void randomArmorPutsAPieceOfEachSlotOrEmptiesIt() {
        class_3222 player = join("Alex", "en_us");
        player.random = drawing(bound -> 0);
        run(player, "/randomarmor start 1");
        tick(20);
        assertEquals(class_1802.field_8267, player.equipment.get(class_1304.field_6169).method_7909());
        assertEquals(class_1802.field_8577, player.equipment.get(class_1304.field_6174).method_7909());
        assertEquals(class_1802.field_8570, player.equipment.get(class_1304.field_6172).method_7909());
        assertEquals(class_1802.field_8370, player.equipment.get(class_1304.field_6166).method_7909());

        // Draw 0 picked the first piece for each slot; bound - 1 picks the last option of each
        // slot's list, which the test expects to be no item, so every slot is emptied.
        player.random = drawing(bound -> bound - 1);
        tick(20);
        assertTrue(player.equipment.values().stream().allMatch(class_1799::method_7960));
    }

    @Test
    void randomToolFillsTheOffhand() {
        class_3222 player = join("Alex", "en_us");
        player.random = drawing(bound -> 0);
        run(player, "/randomtool start 1");
        tick(20);
        assertEquals(class_1802.field_8378, player.equipment.get(class_1304.field_6171).method_7909());
    }

    @Test
    void leavingStopsEveryModeAndTheQuest() {
        class_3222 player = join("Alex", "en_us");
        for (String command : List.of("randomitems", "randommobs", "randomweapon", "randomarmor", "randomtool",
                "randomquest")) {
            // No interval is given, so each mode starts with its default; the quest starts as
            // well.
            run(player, "/" + command + " start");
        }
        server.leave(player);
        assertTrue(player.bossBars.isEmpty());
        assertTrue(player.sidebar().isEmpty());

        server.join(player);
        // Thirty seconds after rejoining nothing has been given or spawned, so the modes stopped
        // and did not just lose their bars.
        tick(20 * 30);
        assertTrue(Arrays.stream(player.method_31548().main).allMatch(class_1799::method_7960));
        assertTrue(server.world.entities.isEmpty());
        assertEquals(1, run(player, "/randomitems start"));
        assertEquals(1, run(player, "/randomquest start"));
    }

    @Test
    void startingTwiceOrStoppingWhenNotRunningWarns() {
        class_3222 player = join("Alex", "en_us");
        run(player, "/randomitems start");
        assertEquals(0, run(player, "/randomitems start 3"));
        assertEquals("RandomItems is already running!", lastMessage(player));
        assertEquals(0, run(player, "/randomtool stop"));
        assertEquals("RandomTool isn't running.", lastMessage(player));

        run(player, "/randomquest start");
        assertEquals(0, run(player, "/randomquest start"));
        assertEquals("RandomQuest is already running!", lastMessage(player));
        run(player, "/randomquest stop");
        assertEquals(0, run(player, "/randomquest stop"));
        assertEquals("RandomQuest isn't running.", lastMessage(player));
    }

    @Test
    void onlyAPlayerCanUseTheCommands() {
        List<class_2561> said = new ArrayList<>();
        // Built with null where an entity would be and with said collecting its replies.
        class_2168 console = new class_2168(null, said::add);
        for (String line : List.of("randomitems start", "randomarmor stop", "randomquest start", "randomquest stop")) {
            assertEquals(0, server.execute(console, line));
        }
        // Each refused line replied exactly once, with the same message for start and stop of any
        // mode.
        assertEquals(4, said.size());
        said.forEach(message -> assertEquals("Only a player can use this command.", message.toString()));
    }
}
