package com.talvevio.classgemcore.passive;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The callbacks a GemPassive may take; GemPassiveHandler calls each one for the passives of the
 * gems a player wears.
 */
public final class PassiveInterfaces {
    /**
     * Holds only nested interfaces; never instantiated.
     */
    private PassiveInterfaces() {}

    /** Called when the wearer is hurt. */
    public interface DamageAwareGemPassive {
        /**
         * The amount is as the event carried it, before any attacker bonus from
         * DamageModifierRegistry.
         */
        void onDamaged(Player player, DamageSource source, float amount);
    }

    /** Called when the wearer hits a living entity, with the main-hand stack. */
    public interface AttackAwareGemPassive {
        /**
         * Runs before the hit's damage bonus is summed, so modifiers added here already count for
         * this hit.
         */
        void onAttack(Player player, LivingEntity target, ItemStack stack);
    }

    /** Called at the end of each server tick of the wearer. */
    public interface TimerAwareGemPassive {
        /**
         * currentTick is the player's own tick counter, the one combos and lifesteal are measured
         * on.
         */
        void onTimerTick(Player player, int currentTick);
    }

    /** Called when the wearer presses the ability key. */
    public interface ActivatableGemPassive {
        /**
         * Runs on the server's main thread, queued from the ability key's message.
         */
        void onPassiveActivated(Player player);
    }

    public interface CooldownAwareGemPassive {
        boolean isOnCooldown(UUID playerId, int currentTick);

        long getCooldownRemaining(UUID playerId, int currentTick);

        Component getCooldownMessage(long secondsLeft);

        int getCooldownTicks();
    }

    /** Told of each hit that raises the wearer's combo, and of the combo being lost. */
    public interface ComboReactivePassive {
        /**
         * combo is at least 1, and every combo passive worn receives the same value for a hit.
         */
        void onComboUpdate(Player player, int combo);

        /**
         * Called from the player tick when a window runs out, only for passives that also
         * implement HasComboWindow.
         */
        void onComboReset(Player player);
    }

    /** How many ticks a combo lasts without a hit. */
    public interface HasComboWindow {
        /**
         * Read every tick; a value of 0 or less ends the combo at the end of the tick of the hit.
         */
        int getComboExpirationTicks(Player player);
    }
}
