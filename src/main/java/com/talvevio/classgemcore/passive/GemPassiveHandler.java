/*
 * Sends game events to the registered passives of the gems a player wears and keeps one combo per
 * player. On each hurt event, a hurt player's damage-aware passives run first. When the attacker
 * is a player, its attack and combo passives run next, and then the amount is scaled by the
 * player's DamageModifierRegistry total and passed to LifestealHandler. At the end of each
 * server-side player tick, the timer passives run and an expired combo is removed. COMBOS is
 * shared by both events: hurt writes to it and tick removes from it.
 */
package com.talvevio.classgemcore.passive;

import com.talvevio.classgemcore.api.ClassGemCoreAPI;
import com.talvevio.classgemcore.combat.DamageModifierRegistry;
import com.talvevio.classgemcore.combat.LifestealHandler;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Calls the registered passives back for the gems a player wears, and keeps each player's combo.
 */
@Mod.EventBusSubscriber
public class GemPassiveHandler {

    /**
     * lastHitTick uses the attacker's own tick counter, which onPlayerTick compares against the
     * same counter.
     */
    private record Combo(int count, int lastHitTick) {}

    private static final Map<UUID, Combo> COMBOS = new ConcurrentHashMap<>();

    /** True when one of the player's equipped curios has a registry id the passive applies to. */
    public static boolean hasGemEquipped(Player player, GemPassive passive) {
        // A player with no curios inventory counts as wearing nothing, and an item with no
        // registry key never matches.
        return CuriosApi.getCuriosInventory(player)
                .map(handler -> !handler.findCurios(stack -> {
                    ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                    return id != null && passive.appliesTo(id.toString());
                }).isEmpty())
                .orElse(false);
    }

    /**
     * Worked out again on every event, in ClassGemCoreAPI's registration order, so taking off a
     * gem stops its callbacks on the next event.
     */
    private static List<GemPassive> equippedPassives(Player player) {
        return ClassGemCoreAPI.getPassives().stream().filter(p -> hasGemEquipped(player, p)).toList();
    }

    /** The ability key's message reached the server: activates the sender's activatable passives. */
    public static void activatePassives(Player player) {
        for (GemPassive passive : equippedPassives(player)) {
            if (passive instanceof PassiveInterfaces.ActivatableGemPassive activatable) {
                activatable.onPassiveActivated(player);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        // The hurt side runs on its own, before the attacker side, so a player hit by another
        // player triggers both.
        if (target instanceof Player hurt) {
            for (GemPassive passive : equippedPassives(hurt)) {
                if (passive instanceof PassiveInterfaces.DamageAwareGemPassive aware) {
                    aware.onDamaged(hurt, event.getSource(), event.getAmount());
                }
            }
        }
        // Without a player attacker nothing below runs, so hits from mobs or from no attacker keep
        // their amount and heal nobody.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        // The combo rises once per hit, however many combo passives the player wears.
        int combo = 0;
        for (GemPassive passive : equippedPassives(player)) {
            if (passive instanceof PassiveInterfaces.AttackAwareGemPassive aware) {
                aware.onAttack(player, target, player.m_21205_());
            }
            if (passive instanceof PassiveInterfaces.ComboReactivePassive reactive) {
                // combo also works as a flag: with two combo passives worn and a stored count of
                // 2, the first passive stores and receives 3, and the second receives 3 without
                // storing again.
                if (combo == 0) {
                    Combo previous = COMBOS.get(player.m_20148_());
                    combo = (previous == null ? 0 : previous.count()) + 1;
                    // The stored tick is refreshed on every counted hit, so each hit restarts the
                    // window.
                    COMBOS.put(player.m_20148_(), new Combo(combo, player.f_19797_));
                }
                reactive.onComboUpdate(player, combo);
            }
        }

        // The passives above may have changed the player's modifiers, so they count for this hit.
        float damage = event.getAmount() * (1 + DamageModifierRegistry.getTotal(player));
        // Example: an amount of 4 with modifiers totalling 0.5 becomes 4 × 1.5 = 6, and lifesteal
        // is worked out from 6, not from 4.
        event.setAmount(damage);
        LifestealHandler.onDamageDealt(player, damage);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // Skips the START phase and players whose level has this flag set, as the client copy in
        // the tests does, so a client copy that shares the id cannot run passives or expire the
        // combo.
        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_) return;

        // Read once before the loop, so every passive in this tick tests the same stored combo,
        // even after one of them has removed it.
        Combo combo = COMBOS.get(player.m_20148_());
        for (GemPassive passive : equippedPassives(player)) {
            if (passive instanceof PassiveInterfaces.TimerAwareGemPassive timed) {
                timed.onTimerTick(player, player.f_19797_);
            }
            // Example: with a window of 40 and the last hit at tick 100, the combo is dropped once
            // the player's counter reaches 140; only passives that define a window can expire it,
            // and each one compares against its own window.
            if (combo != null && passive instanceof PassiveInterfaces.HasComboWindow window
                    && player.f_19797_ - combo.lastHitTick() >= window.getComboExpirationTicks(player)) {
                COMBOS.remove(player.m_20148_());
                if (passive instanceof PassiveInterfaces.ComboReactivePassive reactive) {
                    reactive.onComboReset(player);
                }
            }
        }
    }
}
