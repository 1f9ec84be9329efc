package com.talvevio.classgemcore.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cooldowns per gem and player, as the tick at which each one ends.
 */
public class CooldownTracker {

    /**
     * Record equality covers both fields, so each gem and player pair holds one cooldown.
     */
    private record Key(String gemId, UUID playerId) {}

    private static final Map<Key, Integer> UNTIL = new ConcurrentHashMap<>();

    public static void setCooldown(String gemId, UUID playerId, int untilTick) {
        // untilTick is absolute; the caller adds the duration to the current tick. Setting again
        // replaces the earlier end.
        UNTIL.put(new Key(gemId, playerId), untilTick);
    }

    public static boolean isOnCooldown(String gemId, UUID playerId, int currentTick) {
        return getRemaining(gemId, playerId, currentTick) > 0;
    }

    /** Ticks left, or 0 when there is no cooldown. */
    public static long getRemaining(String gemId, UUID playerId, int currentTick) {
        Integer until = UNTIL.get(new Key(gemId, playerId));
        // e.g. until 200 at tick 150 leaves 50; past the end it stays 0, so isOnCooldown is false
        // from untilTick on.
        return until == null ? 0 : Math.max(0, until - currentTick);
    }
}
