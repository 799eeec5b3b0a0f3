/*
 * Defines the immutable catalogue of every quest that QuestManager hands out at random. Mining
 * quests carry a predicate on the broken block's state, kill quests carry a predicate on the
 * killed entity, and the water, swim and damage quests carry no working predicate because
 * QuestManager detects them itself each tick. Each entry also fixes the quest's Russian and
 * English text and its target count. The order of entries matters to nothing, since a quest is
 * always picked by a random index.
 */
package com.syrinor.quest;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2246;
import net.minecraft.class_3481;

/**
 * Каталог всех доступных квестов. Любое новое задание просто добавить
 * сюда — {@link QuestManager} подхватит его через {@link List#size()}.
 */
public final class QuestData {

    /**
     * The private constructor stops instances from being made, because the class exists only to
     * hold the static list.
     */
    private QuestData() {}

    /**
     * List.of makes the list unmodifiable and rejects null entries. QuestManager draws an index
     * below ALL.size() on every assignment, so a new entry is picked up with no other change. A
     * duplicated entry would be drawn twice as often. The list must never be empty, because an
     * index is always drawn from it. Targets are counts of matching events: 64 for a stack, 32, 16
     * or 8 for ores and rarer blocks. Ore matchers join two blocks with ||, so either variant
     * counts. The hostile-mob matcher compares the entity type's category rather than a single
     * type, so any mob in that category counts. The swim target of 60 counts ticks spent in water,
     * which at 20 ticks per second is the 3 seconds the text promises.
     */
    public static final List<Quest> ALL = List.of(
            // ===== Добыча грунта =====
            Quest.mine("Добыть стак земли",    "Mine a stack of dirt",        64,
                    s -> s.method_27852(class_2246.field_10566)),
            Quest.mine("Добыть стак булыжника", "Mine a stack of cobblestone", 64,
                    s -> s.method_27852(class_2246.field_10445)),
            Quest.mine("Добыть стак песка",     "Mine a stack of sand",        64,
                    s -> s.method_27852(class_2246.field_10102)),
            Quest.mine("Добыть стак гравия",    "Mine a stack of gravel",      64,
                    s -> s.method_27852(class_2246.field_10255)),

            // ===== Добыча дерева =====
            Quest.mine("Добыть стак древесины", "Mine a stack of logs",       64,
                    s -> s.method_26164(class_3481.field_15475)),
            Quest.mine("Добыть стак листвы",     "Mine a stack of leaves",     64,
                    s -> s.method_26164(class_3481.field_15503)),

            // ===== Руды =====
            Quest.mine("Добыть 32 угольной руды",  "Mine 32 coal ore",    32,
                    s -> s.method_27852(class_2246.field_10418)     || s.method_27852(class_2246.field_29219)),
            Quest.mine("Добыть 16 железной руды",  "Mine 16 iron ore",    16,
                    s -> s.method_27852(class_2246.field_10212)     || s.method_27852(class_2246.field_29027)),

            // ===== Другие ресурсы =====
            Quest.mine("Добыть стак глины",      "Mine a stack of clay",          64,
                    s -> s.method_27852(class_2246.field_10460)),
            Quest.mine("Добыть стак камня",      "Mine a stack of stone",          64,
                    s -> s.method_27852(class_2246.field_10340)),
            Quest.mine("Добыть стак песчаника",  "Mine a stack of sandstone",      64,
                    s -> s.method_27852(class_2246.field_9979)),
            Quest.mine("Добыть 8 золотой руды",  "Mine 8 gold ore",           8,
                    s -> s.method_27852(class_2246.field_10571)     || s.method_27852(class_2246.field_29026)),
            Quest.mine("Добыть 8 тыкв",          "Mine 8 pumpkins",           8,
                    s -> s.method_27852(class_2246.field_46282)),
            Quest.mine("Добыть стак снежных блоков", "Mine a stack of snow blocks", 64,
                    s -> s.method_27852(class_2246.field_10491)),
            Quest.mine("Добыть 8 обсидиана",     "Mine 8 obsidian",           8,
                    s -> s.method_27852(class_2246.field_10540)),

            // ===== Убийства враждебных мобов =====
            Quest.kill("Убить 10 зомби",          "Kill 10 zombies",              10,
                    e -> e.method_5864() == class_1299.field_6051),
            Quest.kill("Убить 10 скелетов",       "Kill 10 skeletons",            10,
                    e -> e.method_5864() == class_1299.field_6137),
            Quest.kill("Убить 5 пауков",          "Kill 5 spiders",               5,
                    e -> e.method_5864() == class_1299.field_6079),
            Quest.kill("Убить 5 криперов",        "Kill 5 creepers",              5,
                    e -> e.method_5864() == class_1299.field_6046),
            Quest.kill("Убить 15 враждебных мобов", "Kill 15 hostile mobs", 15,
                    e -> e.method_5864().method_5891() == class_1311.field_6302),
            Quest.kill("Убить 5 утопленников",    "Kill 5 drowned",               5,
                    e -> e.method_5864() == class_1299.field_6123),

            // ===== Прочие убийства =====
            Quest.kill("Убить 10 куриц",          "Kill 10 chickens",             10,
                    e -> e.method_5864() == class_1299.field_6132),
            Quest.kill("Убить 5 коров",           "Kill 5 cows",                  5,
                    e -> e.method_5864() == class_1299.field_6085),
            Quest.kill("Убить 8 кроликов",       "Kill 8 rabbits",          8,
                    e -> e.method_5864() == class_1299.field_6140),
            Quest.kill("Убить 5 пещерных пауков","Kill 5 cave spiders",          5,
                    e -> e.method_5864() == class_1299.field_6084),

            // ===== Действия =====
            // Задание выполняется одним фактом попадания в воду
            Quest.instant("Зайти в воду", "Enter water", Quest.Kind.TOUCH_WATER),
            // Каждый тик нахождения в воде засчитывается.
            // Для перевода в секунды: 3 сек = 60 тик-засчётов
            Quest.swim("Поплавать 3 секунды", "Swim for 3 seconds", 60),
            // Любой урон засчитывается как выполнение
            Quest.instant("Получить любой урон", "Take any damage", Quest.Kind.DAMAGE)
    );
}
