package com.syrinor.quest;

import net.minecraft.class_268;
import net.minecraft.class_3213;
import net.minecraft.class_9015;

/**
 * Текущее состояние квеста одного активного игрока.
 * Хранится в {@link QuestManager}.
 */
public class QuestState {
    /** Таймаут на один квест (5 минут = 6000 тик@20). */
    public static final int QUEST_DURATION_TICKS = 20 * 60 * 5;

    public Quest        current;
    public int          progress;
    public int          completedTotal;
    /**
     * Counts down from QUEST_DURATION_TICKS once per tick while the player is found online.
     * Reaching 0 fails the quest.
     */
    public int          ticksRemaining;
    /**
     * Health at the last check. A lower reading completes a DAMAGE quest.
     */
    public float        lastHealth;

    /** Босс-бар сверху экрана — показывает оставшееся время. */
    public final class_3213 bossBar;

    /** Команда игрока; её цвет определяет sidebar-слот. */
    public class_268 team;

    /** Три текстовые строки sidebar-а, выстроенные по score 3/2/1. */
    public class_9015  questLine;
    public class_9015  progressLine;
    public class_9015  totalLine;

    public QuestState(class_268 team, class_3213 bossBar) {
        this.team = team;
        this.bossBar = bossBar;
    }
}
