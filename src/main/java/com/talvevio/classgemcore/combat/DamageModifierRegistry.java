package com.talvevio.classgemcore.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * Damage bonuses per player, one value per key; the player's hits deal amount × (1 + their sum).
 */
public class DamageModifierRegistry {
    private static final Map<UUID, Map<String, Float>> MODIFIERS = new ConcurrentHashMap<>();

    /** Sets the bonus under this key, replacing any earlier one. */
    public static void add(Player player, String key, float value) {
        // The inner map is concurrent too, since bonuses for one player may be set and summed from
        // different threads.
        MODIFIERS.computeIfAbsent(player.m_20148_(), id -> new ConcurrentHashMap<>()).put(key, value);
    }

    public static void remove(Player player, String key) {
        Map<String, Float> modifiers = MODIFIERS.get(player.m_20148_());
        if (modifiers != null) modifiers.remove(key);
    }

    /**
     * Empty or unknown player gives 0, so hits keep their amount; e.g. bonuses 0.25 and 0.5 give
     * 0.75, and a 4 damage hit deals 4 × 1.75 = 7.
     */
    public static float getTotal(Player player) {
        Map<String, Float> modifiers = MODIFIERS.get(player.m_20148_());
        if (modifiers == null) return 0f;
        float total = 0f;
        for (float value : modifiers.values()) total += value;
        return total;
    }
}
