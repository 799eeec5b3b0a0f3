package com.syrinor;

import java.util.Locale;

import net.minecraft.class_3222;

/**
 * Cheap "translation" based on the player's client language. If the client is
 * set to Russian we speak Russian, otherwise English.
 */
public final class Lang {
    private Lang() {
    }

    /** Returns {@code true} if the player's client language is Russian. */
    public static boolean isRussian(class_3222 player) {
        try {
            String locale = player.method_53823().comp_1951();
            return locale != null && locale.toLowerCase(Locale.ROOT).startsWith("ru");
        } catch (Exception ignored) {
            return false;
        }
    }

    /** Returns {@code ru} if Russian, {@code en} otherwise. */
    public static String t(class_3222 player, String ru, String en) {
        return isRussian(player) ? ru : en;
    }
}
