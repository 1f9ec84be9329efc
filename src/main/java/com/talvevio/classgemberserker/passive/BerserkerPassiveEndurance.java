/*
 * Gives a timed window to a player who takes damage while wearing an endurance gem with a strict
 * berserker weapon setup, and during that window, hits apply f_19597_ to the target. onDamaged
 * applies effects, lifesteal and a particle ring, then records an expiry tick in activeUntilTick.
 * Both onAttack and the static tick compare that tick with the player's f_19797_ counter. Once it
 * has passed, they clear lifesteal, drop the entry and mark the gem inactive. The tier ordinal, 0
 * to 2, picks the duration, the lifesteal share and the target's amplifier.
 */
package com.talvevio.classgemberserker.passive;

import com.talvevio.classgemberserker.ClassGemBerserker;
import com.talvevio.classgemberserker.system.BerserkerGemStatApplier;
import com.talvevio.classgemberserker.util.WeaponConditionHelper;
import com.talvevio.classgemcore.client.overlay.GemVisualState;
import com.talvevio.classgemcore.combat.LifestealHandler;
import com.talvevio.classgemcore.passive.GemPassive;
import com.talvevio.classgemcore.passive.GemPassiveHandler;
import com.talvevio.classgemcore.passive.PassiveInterfaces;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BerserkerPassiveEndurance implements GemPassive, PassiveInterfaces.DamageAwareGemPassive,
        PassiveInterfaces.AttackAwareGemPassive {
    public static final ResourceLocation ID = ClassGemBerserker.id("berserker_endurance");
    public static final BerserkerPassiveEndurance INSTANCE = new BerserkerPassiveEndurance();

    private static final List<String> applicableGemIds = List.of(
        "classgemberserker:berserker_endurance_gem_tier1",
        "classgemberserker:berserker_endurance_gem_tier2",
        "classgemberserker:berserker_endurance_gem_tier3"
    );

    /**
     * Shared by all players and keyed by UUID; each value is the last tick, inclusive, of that
     * player's window on their own f_19797_ counter. Entries leave only through the expiry
     * branches in onAttack and tick.
     */
    private static final Map<UUID, Integer> activeUntilTick = new HashMap<>();

    @Override
    public String getGemId() {
        return ID.toString();
    }

    @Override
    public boolean appliesTo(String itemId) {
        return applicableGemIds.contains(itemId);
    }

    @Override
    public void onDamaged(Player player, DamageSource source, float amount) {
        // Skips when the level's f_46443_ flag is set; spawnAuraParticles later casts this level
        // to ServerLevel.
        if (player.m_9236_().f_46443_) return;
        if (!GemPassiveHandler.hasGemEquipped(player, this)) return;

        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();

        // A wrong weapon pair marks the gem inactive but leaves any window already stored
        // untouched.
        if (!WeaponConditionHelper.isStrictBerserkerSetup(main, off)) {
            GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
            return;
        }

        // Example: ordinal 1 gives 120 ticks, so damage at tick 500 stores 620; each new hit
        // overwrites the value, which extends the window instead of stacking it.
        int tier = BerserkerGemStatApplier.getEquippedGemTier(player).ordinal();
        int durationTicks = getDurationTicksForTier(tier);
        int currentTick = player.f_19797_;

        applyEnduranceEffects(player, tier, durationTicks);
        activeUntilTick.put(player.m_20148_(), currentTick + durationTicks);

        GemVisualState.setState(getGemId(), GemVisualState.State.ACTIVE);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, tier, true, true));
    }

    private void applyEnduranceEffects(Player player, int tier, int durationTicks) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, durationTicks, tier, true, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, durationTicks, tier, true, true));
        LifestealHandler.setLifesteal(player, getLifestealPercentForTier(tier), durationTicks);
        spawnAuraParticles(player);
    }

    @Override
    public void onAttack(Player player, LivingEntity target, ItemStack stack) {
        if (player.m_9236_().f_46443_) return;
        if (!GemPassiveHandler.hasGemEquipped(player, this)) return;

        // An off-list stack neither slows the target nor reaches the expiry check below.
        if (!stack.m_204117_(WeaponConditionHelper.BERSERKER_VALID_WEAPONS)) return;

        int currentTick = player.f_19797_;
        UUID id = player.m_20148_();
        if (!activeUntilTick.containsKey(id)) return;

        // The test is strictly greater: with 620 stored, an attack at 620 still slows the target,
        // while one at 621 ends the window.
        if (currentTick > activeUntilTick.get(id)) {
            LifestealHandler.clearLifesteal(player);
            activeUntilTick.remove(id);
            GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
            return;
        }

        // The tier is read at attack time, so swapping gems changes the slowness without
        // restarting the window; ordinal 2 gives amplifier 3 for 40 ticks.
        int tier = BerserkerGemStatApplier.getEquippedGemTier(player).ordinal();
        int slownessLevel = getEnemySlownessLevel(tier);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, slownessLevel, true, true));
    }

    /**
     * Twelve particles sit 30 degrees apart on a ring of radius 2.5, raised 1.0 on the second
     * coordinate.
     */
    private void spawnAuraParticles(Player player) {
        ServerLevel serverLevel = (ServerLevel) player.m_9236_();
        double radius = 2.5;
        for (int i = 0; i < 12; i++) {
            double angle = (Math.PI * 2 / 12) * i;
            double xOffset = radius * Math.cos(angle);
            double zOffset = radius * Math.sin(angle);
            serverLevel.m_8767_(
                ParticleTypes.f_123797_,
                player.m_20185_() + xOffset,
                player.m_20186_() + 1.0,
                player.m_20189_() + zOffset,
                1, 0, 0.2, 0, 0
            );
        }
    }

    /**
     * Uses the same expiry rule as onAttack but has no gem, weapon or side check, so a window
     * still ends after the gem is unequipped if this is called.
     */
    public static void tick(Player player) {
        UUID id = player.m_20148_();
        int currentTick = player.f_19797_;
        if (!activeUntilTick.containsKey(id)) return;
        if (currentTick > activeUntilTick.get(id)) {
            LifestealHandler.clearLifesteal(player);
            activeUntilTick.remove(id);
            GemVisualState.setState(INSTANCE.getGemId(), GemVisualState.State.INACTIVE);
        }
    }

    /**
     * Maps ordinal 0, 1 and 2 to 60, 120 and 180 ticks; any other ordinal falls back to 120, as do
     * the two helpers below.
     */
    private int getDurationTicksForTier(int tier) {
        return switch (tier) {
            case 0 -> 60;
            case 1 -> 120;
            case 2 -> 180;
            default -> 120;
        };
    }

    private float getLifestealPercentForTier(int tier) {
        return switch (tier) {
            case 0 -> 0.1f;
            case 1 -> 0.2f;
            case 2 -> 0.3f;
            default -> 0.2f;
        };
    }

    private int getEnemySlownessLevel(int tier) {
        return switch (tier) {
            case 0 -> 1;
            case 1 -> 2;
            case 2 -> 3;
            default -> 2;
        };
    }
}
