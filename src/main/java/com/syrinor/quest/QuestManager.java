/*
 * Runs an endless chain of timed random quests for each player who opts in. start gives the player
 * a team colour from a pool of 16, a per-colour sidebar objective holding three score lines, and a
 * boss bar, then stores a QuestState under the player's UUID. onBlockMined and onEntityKilled
 * count progress for mining and kill quests. tick detects water, swim and damage quests, counts
 * down the five-minute timer and refreshes the display. complete and fail both go straight to
 * assignNextQuest, so quests keep coming until stop or onDisconnect removes the state and returns
 * the colour to the pool.
 */
package com.syrinor.quest;

import com.syrinor.Lang;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_8646;
import net.minecraft.class_9015;
import net.minecraft.class_9020;
import net.minecraft.server.MinecraftServer;

/**
 * Центр логики квестов-гриндов.
 *
 * <ul>
 *   <li>{@link #start} / {@link #stop} — включение/выключение для игрока.</li>
 *   <li>{@link #tick} раз в тик считает таймер 5 минут и таймаут = fail.</li>
 *   <li>{@link #onBlockMined} / {@link #onEntityKilled} вызываются при соответствующих событиях.</li>
 * </ul>
 */
public class QuestManager {

    /**
     * This base name gets the colour's name appended, so each colour has its own objective.
     */
    private static final String OBJECTIVE_NAME = "rq_display";

    /**
     * Holds one entry per active player; having an entry is what makes a player active.
     */
    private final Map<UUID, QuestState> states = new HashMap<>();
    /**
     * Each active player pops one colour from this pool, and cleanup pushes it back. As a result,
     * at most 16 players can run quests at once.
     */
    private final Deque<class_124> freeColors = new ArrayDeque<>();

    public QuestManager() {
        freeColors.addAll(List.of(
                class_124.field_1074, class_124.field_1058, class_124.field_1077, class_124.field_1062,
                class_124.field_1079, class_124.field_1064, class_124.field_1065, class_124.field_1080,
                class_124.field_1063, class_124.field_1078, class_124.field_1060, class_124.field_1075,
                class_124.field_1061, class_124.field_1076, class_124.field_1054, class_124.field_1068
        ));
    }

    /**
     * Created on first use, one per team color, so each player sees only its own lines through the
     * sidebar slot of its color.
     */
    private class_266 objective(MinecraftServer server, class_124 color) {
        class_269 board = server.method_3845();
        String name = OBJECTIVE_NAME + "_" + color.method_537();
        class_266 obj = board.method_1170(name);
        // An existing objective is reused, so start, updateSidebar and cleanupSidebar all work on
        // the same objective for a colour.
        if (obj == null) {
            obj = board.method_1168(name,
                    class_274.field_1468,
                    class_2561.method_43470("RandomQuest"),
                    class_274.class_275.field_1472,
                    false, class_9020.field_47557);
        }
        return obj;
    }

    public boolean isActive(UUID uuid) {
        return states.containsKey(uuid);
    }

    public boolean start(class_3222 player) {
        // A player who is already active is refused without changing their state.
        if (states.containsKey(player.method_5667())) return false;
        if (freeColors.isEmpty()) return false; // больше 16 одновременных игроков не поддержано

        MinecraftServer server = player.method_5682();
        class_269 board = server.method_3845();
        // pop takes from the head, and cleanup pushes returned colours onto the head, so the most
        // recently freed colour is reused first.
        class_124 color = freeColors.pop();
        class_266 obj = objective(server, color);
        String teamName = "rq_" + color.method_537();
        class_268 team = board.method_1153(teamName);
        // The team for a colour is created and coloured only once, then reused by later players
        // who get that colour.
        if (team == null) {
            team = board.method_1171(teamName);
            team.method_1141(color);
        }
        // Putting the player in the coloured team makes the client show the sidebar slot for that
        // team colour, which is what keeps one player's lines out of another player's sidebar.
        board.method_1172(player.method_5820(), team);

        // Привязываем sidebar-слот цвета команды к objective
        class_8646 slot = class_8646.method_52622(color);
        // When the lookup returns null, no objective is bound to a slot, but the player is still
        // started.
        if (slot != null) {
            board.method_1158(slot, obj);
        }

        String uuid = player.method_5845();
        // The first 8 characters of the UUID string make the holder names unique to this player
        // within the shared objective.
        class_9015 questLine    = class_9015.method_55422("rq_quest_"    + uuid.substring(0, 8));
        class_9015 progressLine = class_9015.method_55422("rq_progress_" + uuid.substring(0, 8));
        class_9015 totalLine    = class_9015.method_55422("rq_total_"    + uuid.substring(0, 8));
        // Регистрируем строки в команде игрока
        board.method_1172(questLine.method_5820(),    team);
        board.method_1172(progressLine.method_5820(), team);
        board.method_1172(totalLine.method_5820(),    team);
        // score 3 сверху, 2 по центру, 1 снизу
        board.method_1180(questLine,    obj).method_55410(3);
        board.method_1180(progressLine, obj).method_55410(2);
        board.method_1180(totalLine,    obj).method_55410(1);

        // Босс-бар сверху: показывает оставшееся время
        class_3213 bar = new class_3213(
                class_2561.method_43470(Lang.t(player,
                        "Время на задание: 5:00",
                        "Time for quest: 5:00")).method_27692(class_124.field_1075),
                class_1259.class_1260.field_5780,
                class_1259.class_1261.field_5795);
        // The bar is shown only to this player and starts full.
        bar.method_14088(player);
        bar.method_5408(1.0f);

        QuestState state = new QuestState(team, bar);
        state.questLine    = questLine;
        state.progressLine = progressLine;
        state.totalLine    = totalLine;
        state.lastHealth   = player.method_6032();
        // The state is stored before assignNextQuest runs, which fills in the current quest,
        // progress, timer and display.
        states.put(player.method_5667(), state);
        assignNextQuest(player, state);
        return true;
    }

    public boolean stop(class_3222 player) {
        // The entry is removed first, so tick and the event hooks ignore the player from this
        // point on.
        QuestState state = states.remove(player.method_5667());
        if (state == null) return false;
        cleanupSidebar(player, state);
        return true;
    }

    /** Очистка при выходе игрока. */
    public void onDisconnect(class_3222 player) {
        // This does nothing for players who have no active quest.
        QuestState state = states.remove(player.method_5667());
        if (state != null) cleanupSidebar(player, state);
    }

    private void cleanupSidebar(class_3222 player, QuestState state) {
        MinecraftServer server = player.method_5682();
        class_269 board = server.method_3845();
        // The objective is found again from the team colour, giving the same per-colour objective
        // that start created.
        class_266 obj = objective(server, state.team.method_1202());

        resetLine(board, obj, state.questLine);
        resetLine(board, obj, state.progressLine);
        resetLine(board, obj, state.totalLine);

        // Only the player leaves the team; the team itself stays on the scoreboard for the next
        // player with this colour.
        board.method_1157(player.method_5820(), state.team);

        // Убираем босс-бар
        state.bossBar.method_14094();

        // Возвращаем цвет в пул свободных
        freeColors.push(state.team.method_1202());
    }

    private void resetLine(class_269 board, class_266 obj, class_9015 holder) {
        if (holder == null) return;
        // Resetting the holder's score in this objective removes that line from the sidebar.
        board.method_1180(holder, obj).method_55415();
    }

    // ============================================================
    // Обработка события тика сервера (таймер + fail)
    // ============================================================

    public void tick(MinecraftServer server) {
        if (states.isEmpty()) return;

        for (Map.Entry<UUID, QuestState> entry : states.entrySet()) {
            // Players not found by UUID are skipped before the countdown, so their timer freezes
            // until they are found again.
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            QuestState state = entry.getValue();
            if (player == null) continue;

            Quest quest = state.current;
            if (quest == null) continue;

            // Моментальные задания завершаются сами при выполнении условия.
            if (quest.kind() == Quest.Kind.TOUCH_WATER && player.method_5799()) {
                complete(player, state);
                continue;
            }
            if (quest.kind() == Quest.Kind.SWIM && player.method_5799()) {
                // Progress is not reset when the player leaves water, so the ticks add up; 60
                // separate ticks complete the default swim quest.
                state.progress++;
                if (state.progress >= quest.target()) {
                    complete(player, state);
                    continue;
                }
            }
            // Для урона проверяем снижение HP между тиками.
            if (quest.kind() == Quest.Kind.DAMAGE) {
                // Health is compared with the value from the previous tick. Any drop completes the
                // quest. A rise becomes the new baseline, so healing does not hide a later hit.
                float h = player.method_6032();
                if (h < state.lastHealth) {
                    complete(player, state);
                    continue;
                }
                state.lastHealth = h;
            }

            // Таймер
            state.ticksRemaining--;
            // Starting from 6000, this fails the quest on the 6000th tick after it was assigned.
            if (state.ticksRemaining <= 0) {
                fail(player, state);
                continue;
            }
            updateBossBar(player, state);

            // Обновляем sidebar раз в 20 тиков (1 сек).
            if ((state.ticksRemaining % 20) == 0) {
                updateSidebar(player, state);
            }
        }
    }

    // ============================================================
    // Обработка событий
    // ============================================================

    public void onBlockMined(class_3222 player, class_2680 state) {
        QuestState qs = states.get(player.method_5667());
        if (qs == null || qs.current == null) return;
        Quest q = qs.current;
        if (q.kind() != Quest.Kind.MINE) return;
        // The block is counted only while a mining quest is active and its matcher accepts the
        // block.
        if (!q.blockMatcher().test(state)) return;

        qs.progress++;
        // Reaching the target completes the quest, and that refreshes the sidebar through
        // assignNextQuest. Otherwise the sidebar is refreshed here so the count shows at once.
        if (qs.progress >= q.target()) {
            complete(player, qs);
        } else {
            updateSidebar(player, qs);
        }
    }

    public void onEntityKilled(class_3222 player, class_1297 entity) {
        QuestState qs = states.get(player.method_5667());
        if (qs == null || qs.current == null) return;
        Quest q = qs.current;
        if (q.kind() != Quest.Kind.KILL) return;
        // Kills are counted in the same way as blocks, but only for kill quests.
        if (!q.mobMatcher().test(entity)) return;

        qs.progress++;
        if (qs.progress >= q.target()) {
            complete(player, qs);
        } else {
            updateSidebar(player, qs);
        }
    }

    // ============================================================
    // Внутреннее
    // ============================================================

    private void complete(class_3222 player, QuestState qs) {
        // Only completions raise the total; a fail leaves it unchanged.
        qs.completedTotal++;
        player.method_7353(
                class_2561.method_43470(Lang.t(player,
                        "Задание выполнено!",
                        "Quest complete!")).method_27692(class_124.field_1060),
                false);
        assignNextQuest(player, qs);
    }

    private void fail(class_3222 player, QuestState qs) {
        // The penalty is 6.0 damage, followed at once by a new quest with a fresh timer.
        player.method_5643(player.method_48923().method_48831(), 6.0f);
        player.method_7353(
                class_2561.method_43470(Lang.t(player,
                        "Задание провалено!",
                        "Quest failed!")).method_27692(class_124.field_1061),
                false);
        assignNextQuest(player, qs);
    }

    private void assignNextQuest(class_3222 player, QuestState qs) {
        // The index is drawn at random below the list size, so the same quest can come up twice in
        // a row.
        qs.current = QuestData.ALL.get(player.method_59922().method_43048(QuestData.ALL.size()));
        qs.progress = 0;
        qs.ticksRemaining = QuestState.QUEST_DURATION_TICKS;
        // Resetting the health baseline means a damage quest counts only a drop that happens after
        // it was assigned.
        qs.lastHealth = player.method_6032();
        qs.bossBar.method_5408(1.0f);
        updateBossBar(player, qs);
        updateSidebar(player, qs);
    }

    private void updateBossBar(class_3222 player, QuestState qs) {
        // For example, 3000 of 6000 ticks gives 0.5. The value is clamped to 0..1 in case the
        // remaining ticks go out of range.
        float progress = (float)qs.ticksRemaining / QuestState.QUEST_DURATION_TICKS;
        qs.bossBar.method_5408(Math.max(0f, Math.min(1f, progress)));

        // Integer division truncates, so 5999 ticks gives 299 seconds and shows as "4:59".
        int totalSec = qs.ticksRemaining / 20;
        int min = totalSec / 60;
        int sec = totalSec % 60;
        String timeStr = String.format("%d:%02d", min, sec);

        qs.bossBar.method_5413(
                class_2561.method_43470(Lang.t(player,
                        "Время на задание: " + timeStr,
                        "Time for quest: " + timeStr))
                        .method_27692(class_124.field_1075));
    }

    private void updateSidebar(class_3222 player, QuestState qs) {
        MinecraftServer server = player.method_5682();
        class_269 board = server.method_3845();
        class_266 obj = objective(server, qs.team.method_1202());

        // The language is read on every refresh, so the lines follow the player's current
        // language.
        boolean ru = Lang.isRussian(player);
        String textQuest = (ru ? "Задание: " : "Quest: ")
                + (ru ? qs.current.ru() : qs.current.en());
        String textProgress = progressText(qs, ru);
        String textTotal = (ru ? "Выполнено всего: " : "Total completed: ")
                + qs.completedTotal;

        board.method_1180(qs.questLine,    obj).method_55411(class_2561.method_43470(textQuest));
        board.method_1180(qs.progressLine, obj).method_55411(class_2561.method_43470(textProgress));
        board.method_1180(qs.totalLine,    obj).method_55411(class_2561.method_43470(textTotal));
    }

    private String progressText(QuestState qs, boolean ru) {
        Quest q = qs.current;
        return switch (q.kind()) {
            case MINE, KILL, SWIM -> (ru ? "Прогресс: " : "Progress: ") + qs.progress + "/" + q.target();
            // Water-entry and damage quests finish on a single event, so they show a waiting
            // message instead of a count.
            case TOUCH_WATER, DAMAGE  -> ru ? "Прогресс: ждём..." : "Progress: waiting...";
        };
    }
}
