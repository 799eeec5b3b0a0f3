/*
 * Holds one player's countdown for a random mode: the fixed interval, ticks left (lowered and
 * reset by tickMap), their bar, and the language chosen at start.
 */
package com.syrinor;

import net.minecraft.class_3213;

public class RandomItemsState {
    public final int intervalTicks;
    public int ticksRemaining;
    public final class_3213 bossBar;
    public final boolean russian;

    public RandomItemsState(int intervalTicks, class_3213 bossBar, boolean russian) {
        this.intervalTicks = intervalTicks;
        this.ticksRemaining = intervalTicks;
        this.bossBar = bossBar;
        this.russian = russian;
    }
}
