package com.syrinor.quest;

import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_2680;

/**
 * Иммутабельное описание конкретного квеста.
 *
 * Для тип MINE/KILL используются matcher-предикаты (цель может быть любой
 * из вариантов одного вида, например «уголь или глубинный уголь»).
 * Для SWIM/TOUCH_WATER/DAMAGE матчеры не используются.
 */
public record Quest(
        String ru,
        String en,
        Kind kind,
        int target,
        Predicate<class_2680> blockMatcher,
        Predicate<class_1297> mobMatcher
) {

    /**
     * Adding a kind needs a case in QuestManager.progressText, whose switch has no default.
     * TOUCH_WATER, SWIM and DAMAGE are checked in QuestManager.tick, while MINE and KILL advance
     * only through events.
     */
    public enum Kind {
        MINE, KILL, TOUCH_WATER, SWIM, DAMAGE
    }

    /** Квест на добычу. */
    public static Quest mine(String ru, String en, int count, Predicate<class_2680> matcher) {
        return new Quest(ru, en, Kind.MINE, count, matcher, e -> false);
    }

    public static Quest kill(String ru, String en, int count, Predicate<class_1297> matcher) {
        return new Quest(ru, en, Kind.KILL, count, s -> false, matcher);
    }

    /** Одноразовый квест с целью 1 — выполняется одним фактом события (вода, урон). */
    public static Quest instant(String ru, String en, Kind kind) {
        // tick completes these kinds directly. Progress never grows, so the target of 1 is never
        // read.
        return new Quest(ru, en, kind, 1, s -> false, e -> false);
    }

    /**
     * Квест на плавание: игроку нужно провести {@code durationTicks} тик(ов)
     * в воде суммарно (progress считается засчёт каждого тика погружения).
     */
    public static Quest swim(String ru, String en, int durationTicks) {
        return new Quest(ru, en, Kind.SWIM, durationTicks, s -> false, e -> false);
    }
}
