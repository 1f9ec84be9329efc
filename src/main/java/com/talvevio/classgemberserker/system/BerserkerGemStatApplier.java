/*
 * Finds the first class gem a player wears in a Curios slot and applies that gem's stat modifiers
 * to the player's attributes. Two helpers report the gem's tier and type, with fallbacks when none
 * is worn. Only the first matching curio counts, so a second worn gem has no effect.
 */
package com.talvevio.classgemberserker.system;

import com.talvevio.classgemberserker.items.GemItem;
import com.talvevio.classgemberserker.items.StatModifier;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

import top.theillusivec4.curios.api.CuriosApi;

public class BerserkerGemStatApplier {

    public static void apply(ServerPlayer player) {
        getEquippedGem(player).ifPresent(gem -> {
            for (StatModifier mod : gem.getModifiers()) {
                // Entries missing an attribute or modifier are skipped rather than ending the
                // loop.
                if (mod == null || mod.attribute() == null || mod.modifier() == null) continue;

                AttributeInstance attr = player.m_21051_(mod.attribute());
                // A null instance means the player has no such attribute, so the modifier is
                // skipped.
                if (attr == null) continue;

                AttributeModifier modifier = mod.modifier();
                attr.m_22120_(modifier.m_22209_());
                attr.m_22118_(modifier);
            }
        });
    }

    /**
     * Returns empty when the player has no Curios inventory or no curio holding a GemItem. The
     * later filter re-checks the type before the cast.
     */
    public static Optional<GemItem> getEquippedGem(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .flatMap(handler -> handler.findCurios(stack -> stack.m_41720_() instanceof GemItem)
                        .stream()
                        .findFirst())
                .map(slot -> slot.stack().m_41720_())
                .filter(item -> item instanceof GemItem)
                .map(item -> (GemItem) item);
    }

    /**
     * Without a gem this gives TIER1, and the type helper gives DPS. Callers cannot tell that from
     * a real gem, so use getEquippedGem to check for one.
     */
    public static GemItem.GemTier getEquippedGemTier(Player player) {
        return getEquippedGem(player)
                .map(GemItem::getTier)
                .orElse(GemItem.GemTier.TIER1); // valor neutro si no hay gema
    }

    public static GemItem.GemType getEquippedGemType(Player player) {
        return getEquippedGem(player)
                .map(GemItem::getType)
                .orElse(GemItem.GemType.DPS); // valor por defecto si no hay gema
    }
}
