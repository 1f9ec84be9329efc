package com.talvevio.classgemcore.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * Heals a player by a fraction of the damage they deal, until the lifesteal's duration runs out.
 */
public class LifestealHandler {

    private record Lifesteal(float fraction, int untilTick) {}

    private static final Map<UUID, Lifesteal> ACTIVE = new ConcurrentHashMap<>();

    public static void setLifesteal(Player player, float fraction, int durationTicks) {
        // The end tick counts on the same counter onDamageDealt reads; e.g. 100 + 60 gives
        // untilTick 160. Setting again replaces the earlier lifesteal.
        ACTIVE.put(player.m_20148_(), new Lifesteal(fraction, player.f_19797_ + durationTicks));
    }

    public static void clearLifesteal(Player player) {
        ACTIVE.remove(player.m_20148_());
    }

    /** Called with the final damage of each of the player's hits. */
    public static void onDamageDealt(Player player, float damage) {
        Lifesteal lifesteal = ACTIVE.get(player.m_20148_());
        if (lifesteal == null) return;
        // Strictly greater, so a hit at exactly untilTick still heals; an expired entry is only
        // dropped when the next hit comes.
        if (player.f_19797_ > lifesteal.untilTick()) {
            ACTIVE.remove(player.m_20148_());
            return;
        }
        // e.g. fraction 0.25 and a 8 damage hit heal 2.
        player.m_5634_(damage * lifesteal.fraction());
    }
}
