/*
 * Runs per-player timed random events: handing over a random item, spawning a random mob nearby,
 * or swapping the weapon, armor or tool, plus a quest mode handled by QuestManager. Each "start"
 * command stores a RandomItemsState in one of five UUID-keyed maps. At the end of every server
 * tick, the state's counter drops by one; at zero the matching action runs, the counter resets and
 * the bar is redrawn. "stop" and disconnect remove the entry and clear its bar. Block-break and
 * kill events are forwarded to the quest manager, and the item and entity-type lists are read from
 * registries once, then cached.
 */
package com.syrinor;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.syrinor.quest.QuestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RandomItemsMod implements ModInitializer {
    public static final String MOD_ID = "randomitems";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Default interval (in seconds) before the next give
    private static final int DEFAULT_INTERVAL_SECONDS = 5;
    /**
     * Used by the weapon, armor and tool modes, while the item and mob modes use the 5-second
     * default.
     */
    private static final int DEFAULT_INTERVAL_SECONDS_EQUIPMENT = 30;

    // Players who enabled the auto-give, with their per-tick countdown
    private final Map<UUID, RandomItemsState> activeItems = new HashMap<>();
    /**
     * The five maps are separate, so one player can run several modes at once, each with its own
     * interval and bar; a map holds at most one state per player.
     */
    private final Map<UUID, RandomItemsState> activeMobs = new HashMap<>();
    private final Map<UUID, RandomItemsState> activeWeapon = new HashMap<>();
    private final Map<UUID, RandomItemsState> activeArmor = new HashMap<>();
    private final Map<UUID, RandomItemsState> activeTool = new HashMap<>();
    /**
     * Quest state is kept inside QuestManager rather than in these maps, so quest commands go
     * through isActive/start/stop instead of executeStart/executeStop.
     */
    private final QuestManager questManager = new QuestManager();

    /**
     * Null until allItems() first runs; allMobTypesCache below works the same way through
     * allMobTypes().
     */
    private List<class_1792> allItemsCache;
    private List<class_1299<?>> allMobTypesCache;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing RandomItems mod");

        // The five random-mode commands differ only in map, label and default interval. The
        // "seconds" argument is bounded to at least 1, so intervalTicks is at least 20 and the
        // division in tickMap never divides by zero.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                    class_2170.method_9247(MOD_ID)
                            .then(class_2170.method_9247("start")
                                    .executes(ctx -> executeStart(ctx, activeItems, "RandomItems", DEFAULT_INTERVAL_SECONDS))
                                    .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1))
                                            .executes(ctx -> executeStart(ctx, activeItems, "RandomItems", IntegerArgumentType.getInteger(ctx, "seconds")))))
                            .then(class_2170.method_9247("stop")
                                    .executes(ctx -> executeStop(ctx, activeItems, "RandomItems")))
            );

            dispatcher.register(
                    class_2170.method_9247("randommobs")
                            .then(class_2170.method_9247("start")
                                    .executes(ctx -> executeStart(ctx, activeMobs, "RandomMobs", DEFAULT_INTERVAL_SECONDS))
                                    .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1))
                                            .executes(ctx -> executeStart(ctx, activeMobs, "RandomMobs", IntegerArgumentType.getInteger(ctx, "seconds")))))
                            .then(class_2170.method_9247("stop")
                                    .executes(ctx -> executeStop(ctx, activeMobs, "RandomMobs")))
            );

            dispatcher.register(
                    class_2170.method_9247("randomweapon")
                            .then(class_2170.method_9247("start")
                                    .executes(ctx -> executeStart(ctx, activeWeapon, "RandomWeapon", DEFAULT_INTERVAL_SECONDS_EQUIPMENT))
                                    .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1))
                                            .executes(ctx -> executeStart(ctx, activeWeapon, "RandomWeapon", IntegerArgumentType.getInteger(ctx, "seconds")))))
                            .then(class_2170.method_9247("stop")
                                    .executes(ctx -> executeStop(ctx, activeWeapon, "RandomWeapon")))
            );

            dispatcher.register(
                    class_2170.method_9247("randomarmor")
                            .then(class_2170.method_9247("start")
                                    .executes(ctx -> executeStart(ctx, activeArmor, "RandomArmor", DEFAULT_INTERVAL_SECONDS_EQUIPMENT))
                                    .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1))
                                            .executes(ctx -> executeStart(ctx, activeArmor, "RandomArmor", IntegerArgumentType.getInteger(ctx, "seconds")))))
                            .then(class_2170.method_9247("stop")
                                    .executes(ctx -> executeStop(ctx, activeArmor, "RandomArmor")))
            );

            dispatcher.register(
                    class_2170.method_9247("randomtool")
                            .then(class_2170.method_9247("start")
                                    .executes(ctx -> executeStart(ctx, activeTool, "RandomTool", DEFAULT_INTERVAL_SECONDS_EQUIPMENT))
                                    .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1))
                                            .executes(ctx -> executeStart(ctx, activeTool, "RandomTool", IntegerArgumentType.getInteger(ctx, "seconds")))))
                            .then(class_2170.method_9247("stop")
                                    .executes(ctx -> executeStop(ctx, activeTool, "RandomTool")))
            );

            // RandomQuest: start (/randomquest start) and stop (/randomquest stop).
            dispatcher.register(
                    class_2170.method_9247("randomquest")
                            .then(class_2170.method_9247("start")
                                    .executes(this::executeQuestStart))
                            .then(class_2170.method_9247("stop")
                                    .executes(this::executeQuestStop))
            );
        });

        // Both listeners run after each server tick: one drives the five timed modes, the other
        // lets QuestManager advance its own timers.
        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
        ServerTickEvents.END_SERVER_TICK.register(questManager::tick);

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only server-side player instances are forwarded, because QuestManager's hooks take
            // that type.
            if (player instanceof class_3222 serverPlayer) {
                questManager.onBlockMined(serverPlayer, state);
            }
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // A death counts for a quest only when its damage source resolves to a server player;
            // deaths from the environment or from other mobs are ignored.
            if (damageSource.method_5529() instanceof class_3222 serverPlayer) {
                questManager.onEntityKilled(serverPlayer, entity);
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            UUID uuid = player.method_5667();
            // Removing the player from every map on disconnect stops the countdown and clears each
            // bar, so after reconnecting the player has to run start again.
            for (Map<UUID, RandomItemsState> m : List.of(activeItems, activeMobs, activeWeapon, activeArmor, activeTool)) {
                RandomItemsState state = m.remove(uuid);
                if (state != null) state.bossBar.method_14094();
            }
            questManager.onDisconnect(player);
        });
    }

    /**
     * Returns 1 on success and 0 on every rejection, the usual Brigadier convention. The language
     * flag is read once here and stored in the state, so all later bar text stays in that language
     * even if the client setting changes.
     */
    private int executeStart(CommandContext<class_2168> ctx,
                              Map<UUID, RandomItemsState> map,
                              String label,
                              int seconds) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) {
            ctx.getSource().method_9213(class_2561.method_43470("Only a player can use this command."));
            return 0;
        }

        boolean ru = Lang.isRussian(player);
        // A repeated start is rejected without touching the running state, so changing the
        // interval means stopping first.
        if (map.containsKey(player.method_5667())) {
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    ru ? label + " уже запущен!" : label + " is already running!")
                    .method_27692(class_124.field_1054), false);
            return 0;
        }

        // Converts seconds to server ticks at 20 ticks per second; for example, 5 seconds becomes
        // 100 ticks and 30 seconds becomes 600.
        int intervalTicks = seconds * 20;
        class_3213 bossBar = new class_3213(
                class_2561.method_43470(bossBarTitle(label, seconds, ru)).method_27692(class_124.field_1065),
                class_1259.class_1260.field_5782,
                class_1259.class_1261.field_5795
        );
        // The new bar is shown only to this player and starts full, matching ticksRemaining ==
        // intervalTicks in the new state.
        bossBar.method_14088(player);
        bossBar.method_5408(1.0f);

        map.put(player.method_5667(), new RandomItemsState(intervalTicks, bossBar, ru));
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                ru ? label + ": включено! Интервал — " + seconds + " сек."
                   : label + ": enabled! Interval — " + seconds + " sec.")
                .method_27692(class_124.field_1060), false);
        return 1;
    }

    private int executeStop(CommandContext<class_2168> ctx,
                             Map<UUID, RandomItemsState> map,
                             String label) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) {
            ctx.getSource().method_9213(class_2561.method_43470("Only a player can use this command."));
            return 0;
        }

        boolean ru = Lang.isRussian(player);
        // remove both checks whether the mode was running and returns the state, whose bar must be
        // cleared so it disappears from the player's screen.
        RandomItemsState state = map.remove(player.method_5667());
        if (state == null) {
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    ru ? label + " и так не запущен." : label + " isn't running.")
                    .method_27692(class_124.field_1054), false);
            return 0;
        }

        state.bossBar.method_14094();
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                ru ? label + ": выключено." : label + ": disabled.")
                .method_27692(class_124.field_1061), false);
        return 1;
    }

    private int executeQuestStart(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) {
            ctx.getSource().method_9213(class_2561.method_43470("Only a player can use this command."));
            return 0;
        }
        boolean ru = Lang.isRussian(player);
        if (questManager.isActive(player.method_5667())) {
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    ru ? "RandomQuest уже запущен!" : "RandomQuest is already running!")
                    .method_27692(class_124.field_1054), false);
            return 0;
        }
        // A false result from start is reported to the player as the simultaneous-player limit;
        // the limit is enforced inside QuestManager.
        if (!questManager.start(player)) {
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    ru ? "Достигнут лимит одновременных игроков (16)."
                       : "Reached the limit of simultaneous players (16).")
                    .method_27692(class_124.field_1061), false);
            return 0;
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                ru ? "RandomQuest: включено! Задания на 5 минут, за провал — урон."
                   : "RandomQuest: enabled! 5-minute quests, damage on failure.")
                .method_27692(class_124.field_1060), false);
        return 1;
    }

    private int executeQuestStop(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) {
            ctx.getSource().method_9213(class_2561.method_43470("Only a player can use this command."));
            return 0;
        }
        boolean ru = Lang.isRussian(player);
        // stop returns false when no quest is running for this player, so the same call serves as
        // both the check and the removal.
        if (!questManager.stop(player)) {
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    ru ? "RandomQuest и так не запущен." : "RandomQuest isn't running.")
                    .method_27692(class_124.field_1054), false);
            return 0;
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                ru ? "RandomQuest: выключено, счётчик сброшен."
                   : "RandomQuest: disabled, counter reset.")
                .method_27692(class_124.field_1061), false);
        return 1;
    }

    /**
     * Used only for the first bar title at start; every tick afterwards replaces it with
     * secondsBossBarLine, which drops the label. With %.1f, 5 seconds shows as 5.0, with the
     * decimal separator taken from the JVM default locale.
     */
    private static String bossBarTitle(String label, double secondsLeft, boolean ru) {
        return ru
                ? String.format("%s: следующее через %.1f сек", label, secondsLeft)
                : String.format("%s: next in %.1f sec", label, secondsLeft);
    }

    /**
     * Each mode is advanced separately, so a player with several modes active gets each action on
     * its own schedule.
     */
    private void onServerTick(MinecraftServer server) {
        tickMap(server, activeItems, this::giveRandomItem);
        tickMap(server, activeMobs, this::spawnRandomMob);
        tickMap(server, activeWeapon, this::equipRandomWeapon);
        tickMap(server, activeArmor, this::equipRandomArmor);
        tickMap(server, activeTool, this::equipRandomTool);
    }

    private void tickMap(MinecraftServer server,
                         Map<UUID, RandomItemsState> map,
                         PlayerAction action) {
        // Skips the whole loop when nobody has this mode enabled.
        if (map.isEmpty()) return;

        for (Map.Entry<UUID, RandomItemsState> entry : map.entrySet()) {
            // Looks the player up by UUID each tick; an entry whose player is not found is skipped
            // and its counter is left unchanged until the player is found again.
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            RandomItemsState state = entry.getValue();
            if (player == null) continue;

            // Worked example with intervalTicks 100: after 50 ticks the counter is 50, so the bar
            // shows 0.5 and "2.5" seconds. On the 100th tick the counter reaches 0, the action
            // runs, and the counter resets to 100, so the bar is full again and shows "5.0".
            state.ticksRemaining--;
            if (state.ticksRemaining <= 0) {
                action.run(player);
                state.ticksRemaining = state.intervalTicks;
            }

            float percent = (float) state.ticksRemaining / state.intervalTicks;
            // The counter stays between 1 and intervalTicks here, so the ratio is already within
            // 0..1; the clamp keeps the progress value inside that range regardless.
            state.bossBar.method_5408(Math.max(0.0f, Math.min(1.0f, percent)));
            double secondsLeft = state.ticksRemaining / 20.0;
            state.bossBar.method_5413(class_2561.method_43470(secondsBossBarLine(secondsLeft, state.russian))
                    .method_27692(class_124.field_1065));
        }
    }

    private static String secondsBossBarLine(double secondsLeft, boolean ru) {
        return ru
                ? String.format("Следующее через %.1f сек", secondsLeft)
                : String.format("Next in %.1f sec", secondsLeft);
    }

    /**
     * Picks uniformly from every registry item except air and gives a stack of one.
     */
    private void giveRandomItem(class_3222 player) {
        List<class_1792> items = allItems();
        class_1792 item = items.get(player.method_59922().method_43048(items.size()));

        class_1799 stack = new class_1799(item, 1);
        // method_7270 returns false when the stack could not be inserted, and only then is it
        // dropped.
        if (!player.method_7270(stack)) {
            // If the inventory is full, drop the item at the player's feet
            player.method_7328(stack, false);
        }
    }

    /**
     * Chooses one spot per call and tries up to MOB_SPAWN_ATTEMPTS random entity types there. If
     * none of the attempts produces a living entity, nothing spawns on this interval.
     */
    private void spawnRandomMob(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();
        List<class_1299<?>> types = allMobTypes();
        class_5819 random = player.method_59922();

        // Spawn at a random offset around the player, at ground level
        double angle = random.method_43058() * Math.PI * 2.0;
        double dist = 2.0 + random.method_43058() * 2.0; // 2..4 blocks away
        class_2338 pos = player.method_24515().method_10069(
                (int) Math.round(Math.cos(angle) * dist), 0, (int) Math.round(Math.sin(angle) * dist));

        // Retry a few times until we find a living mob (not an item entity, etc.)
        for (int attempt = 0; attempt < MOB_SPAWN_ATTEMPTS; attempt++) {
            class_1299<?> type = types.get(random.method_43048(types.size()));
            // The list holds every entity type, not only mobs, so creation may return null or a
            // non-living entity. Only class_1309 instances are added to the world, and any other
            // created entity is discarded instead of being left in existence.
            class_1297 entity = type.method_5888(world, null, pos, class_3730.field_16462, false, false);
            if (entity != null) {
                if (entity instanceof class_1309) {
                    world.method_8649(entity);
                    return;
                }
                entity.method_31472();
            }
        }
    }

    /**
     * Caps the retries so a run of non-living picks costs at most eight creation calls per spawn.
     */
    private static final int MOB_SPAWN_ATTEMPTS = 8;

    /**
     * Fourteen entries and no null, so the weapon action always places an item, unlike the armor
     * and tool pools.
     */
    private static final List<class_1792> WEAPON_POOL = List.of(
            class_1802.field_8091,
            class_1802.field_8528, class_1802.field_8371,
            class_1802.field_8845, class_1802.field_8802,
            class_1802.field_22022, class_1802.field_8406,
            class_1802.field_8062, class_1802.field_8475,
            class_1802.field_8825, class_1802.field_8556,
            class_1802.field_22025, class_1802.field_8547,
            class_1802.field_8600
    );

    /**
     * Seven helmets plus the null added by itemsOrEmpty make eight entries, so on each roll the
     * helmet slot is emptied with chance 1/8; the other three armor pools have seven entries, so
     * 1/7.
     */
    private static final List<class_1792> HELMETS = itemsOrEmpty(
            class_1802.field_8267, class_1802.field_8283,
            class_1802.field_8743, class_1802.field_8862,
            class_1802.field_8805, class_1802.field_22027,
            class_1802.field_8090
    );
    private static final List<class_1792> CHESTPLATES = itemsOrEmpty(
            class_1802.field_8577, class_1802.field_8873,
            class_1802.field_8523, class_1802.field_8678,
            class_1802.field_8058, class_1802.field_22028
    );
    private static final List<class_1792> LEGGINGS = itemsOrEmpty(
            class_1802.field_8570, class_1802.field_8218,
            class_1802.field_8396, class_1802.field_8416,
            class_1802.field_8348, class_1802.field_22029
    );
    private static final List<class_1792> BOOTS = itemsOrEmpty(
            class_1802.field_8370, class_1802.field_8313,
            class_1802.field_8660, class_1802.field_8753,
            class_1802.field_8285, class_1802.field_22030
    );
    // null = empty slot, equivalent to ItemStack.EMPTY for clearing the corresponding slot.
    private static List<class_1792> itemsOrEmpty(class_1792... items) {
        // List.of rejects null elements, so the items are copied into an ArrayList that can then
        // take the trailing null.
        ArrayList<class_1792> list = new ArrayList<>(List.of(items));
        list.add(null);
        return list;
    }

    private void equipRandomWeapon(class_3222 player) {
        class_5819 random = player.method_59922();
        // Uniform pick among the 14 pool entries.
        class_1792 weapon = WEAPON_POOL.get(random.method_43048(WEAPON_POOL.size()));
        class_1661 inv = player.method_31548();
        // Overwrites the stack at index inv.field_7545 of the player's inventory; whatever was
        // there is replaced, not dropped.
        inv.method_5447(inv.field_7545, new class_1799(weapon, 1));
    }

    private void equipRandomArmor(class_3222 player) {
        class_5819 random = player.method_59922();
        // All four slots are rolled independently and always set, so existing armor is replaced; a
        // roll that lands on the null entry clears that slot instead.
        player.method_5673(class_1304.field_6169, randomArmorPiece(HELMETS, random));
        player.method_5673(class_1304.field_6174, randomArmorPiece(CHESTPLATES, random));
        player.method_5673(class_1304.field_6172, randomArmorPiece(LEGGINGS, random));
        player.method_5673(class_1304.field_6166, randomArmorPiece(BOOTS, random));
    }

    /**
     * Also used by equipRandomTool, so any pool built with itemsOrEmpty works here. A null pick
     * becomes the empty stack class_1799.field_8037.
     */
    private static class_1799 randomArmorPiece(List<class_1792> pool, class_5819 random) {
        class_1792 item = pool.get(random.method_43048(pool.size()));
        return item == null ? class_1799.field_8037 : new class_1799(item, 1);
    }

    /**
     * Eight tools plus the null entry make nine, so the tool slot is cleared with chance 1/9.
     */
    private static final List<class_1792> TOOL_POOL = itemsOrEmpty(
            class_1802.field_8378, class_1802.field_8884,
            class_1802.field_27070, class_1802.field_49098,
            class_1802.field_8634, class_1802.field_8288,
            class_1802.field_8187, class_1802.field_8255
    );

    /**
     * Unlike equipRandomWeapon, this writes an equipment slot through method_5673 rather than an
     * inventory index, and it may clear that slot.
     */
    private void equipRandomTool(class_3222 player) {
        class_5819 random = player.method_59922();
        player.method_5673(class_1304.field_6171, randomArmorPiece(TOOL_POOL, random));
    }

    private List<class_1792> allItems() {
        if (allItemsCache == null) {
            // Built once and never refreshed; toList returns an unmodifiable list, which is safe
            // to share across ticks.
            allItemsCache = class_7923.field_41178.method_10220()
                    .filter(item -> item != class_1802.field_8162) // skip AIR
                    .toList();
        }
        return allItemsCache;
    }

    private List<class_1299<?>> allMobTypes() {
        if (allMobTypesCache == null) {
            // Only class_1299.field_6097 is excluded, so the list still holds non-living types,
            // which is why spawnRandomMob checks each created entity and retries.
            allMobTypesCache = class_7923.field_41177.method_10220()
                    .filter(type -> type != class_1299.field_6097)
                    .toList();
        }
        return allMobTypesCache;
    }

    /**
     * Lets tickMap take method references such as this::giveRandomItem, so the five modes share
     * one countdown loop.
     */
    private interface PlayerAction {
        void run(class_3222 player);
    }
}
