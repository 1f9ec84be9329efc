package com.talvevio.classgemcore.util;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Health helpers for gems that change the max-health attribute.
 */
public class GemHealthUtils {

    /**
     * Once the max-health attribute no longer holds that modifier, health above the new maximum comes
     * down to it.
     */
    public static void adjustHealthIfModifierRemoved(Player player, UUID modifierId) {
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        // Returns while the modifier is still present, so call it only after the modifier has been
        // removed.
        if (maxHealth == null || maxHealth.m_22111_(modifierId) != null) return;
        // Only lowers health; it never raises it to a new maximum.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }
}
