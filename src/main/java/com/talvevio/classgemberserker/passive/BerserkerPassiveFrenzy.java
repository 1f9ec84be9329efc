/*
 * Each timer tick, gives a player who wears a frenzy gem with a strict berserker setup an additive
 * f_22283_ modifier that grows with the share of health missing, capped per tier. The modifier
 * always sits under FRENZY_SPEED_UUID. onTimerTick removes it before deciding whether to add a
 * fresh one, and every inactive path leaves it removed. The static tick removes it once the gem is
 * no longer equipped.
 */
package com.talvevio.classgemberserker.passive;

import com.talvevio.classgemberserker.ClassGemBerserker;
import com.talvevio.classgemberserker.system.BerserkerGemStatApplier;
import com.talvevio.classgemberserker.util.WeaponConditionHelper;
import com.talvevio.classgemcore.client.overlay.GemVisualState;
import com.talvevio.classgemcore.passive.GemPassive;
import com.talvevio.classgemcore.passive.GemPassiveHandler;
import com.talvevio.classgemcore.passive.PassiveInterfaces;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BerserkerPassiveFrenzy implements GemPassive, PassiveInterfaces.TimerAwareGemPassive {
    public static final ResourceLocation ID = ClassGemBerserker.id("berserker_frenzy");
    public static final BerserkerPassiveFrenzy INSTANCE = new BerserkerPassiveFrenzy();

    private static final List<String> applicableGemIds = List.of(
        "classgemberserker:berserker_frenzy_gem_tier1",
        "classgemberserker:berserker_frenzy_gem_tier2",
        "classgemberserker:berserker_frenzy_gem_tier3"
    );

    /**
     * A fixed key, so that the modifier added in onTimerTick and the one removed in
     * removeModifiers name the same entry across ticks.
     */
    private static final UUID FRENZY_SPEED_UUID = UUID.fromString("e1a1f5c0-1d2b-4f1e-9a3c-000000000003");

    @Override
    public String getGemId() {
        return ID.toString();
    }

    @Override
    public boolean appliesTo(String itemId) {
        return applicableGemIds.contains(itemId);
    }

    @Override
    public void onTimerTick(Player player, int currentTick) {
        if (player.m_9236_().f_46443_) return;

        if (!GemPassiveHandler.hasGemEquipped(player, this)) {
            removeModifiers(player);
            GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
            return;
        }

        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        boolean validWeapon = WeaponConditionHelper.isStrictBerserkerSetup(main, off);

        if (!validWeapon) {
            removeModifiers(player);
            GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
            return;
        }

        int tier = BerserkerGemStatApplier.getEquippedGemTier(player).ordinal();
        // Example: m_21223_ 12 over m_21233_ 20 gives 0.6, so missingPercent is 0.4.
        float hpRatio = player.m_21223_() / player.m_21233_();
        float missingPercent = 1.0f - hpRatio;

        float maxScaling = switch (tier) {
            case 0 -> 0.30f;
            case 1 -> 0.50f;
            case 2 -> 0.75f;
            default -> 0.30f;
        };
        // Caps by ordinal are 0.30, 0.50 and 0.75, with 0.30 otherwise; with 0.4 missing, tier 0
        // uses 0.3 and tier 1 keeps 0.4.
        float effectiveMissing = Math.min(missingPercent, maxScaling);

        // Cleared on every tick so the amount follows current health instead of stacking
        // modifiers.
        removeModifiers(player);

        // At full health missingPercent is 0, so no modifier is added.
        if (effectiveMissing <= 0f) {
            GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
            return;
        }

        // The amount is 0.4 × effectiveMissing × (ordinal + 1): 0.4 missing at tier 1 adds 0.32,
        // 0.3 at tier 0 adds 0.12, and the highest, tier 2 at 0.75, adds 0.9.
        if (player.m_21051_(Attributes.f_22283_) != null) {
            player.m_21051_(Attributes.f_22283_).m_22118_(
                new AttributeModifier(FRENZY_SPEED_UUID, "berserker_frenzy_speed",
                    0.4 * effectiveMissing * (tier + 1), AttributeModifier.Operation.ADDITION)
            );
        }

        GemVisualState.setState(getGemId(), GemVisualState.State.ACTIVE);
    }

    private void removeModifiers(Player player) {
        if (player.m_21051_(Attributes.f_22283_) != null) {
            player.m_21051_(Attributes.f_22283_).m_22120_(FRENZY_SPEED_UUID);
        }
    }

    /**
     * Has no side check, unlike onTimerTick, and only acts when the gem is absent.
     */
    public static void tick(Player player) {
        if (!GemPassiveHandler.hasGemEquipped(player, INSTANCE)) {
            INSTANCE.removeModifiers(player);
            GemVisualState.setState(INSTANCE.getGemId(), GemVisualState.State.INACTIVE);
        }
    }
}
