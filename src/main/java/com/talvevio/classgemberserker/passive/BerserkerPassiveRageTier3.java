/*
 * Drives a combo-scaled damage bonus for the tier 3 rage gem, stored under the key "rage" in
 * DamageModifierRegistry. The combo system reports each new hit count to onComboUpdate. On the
 * server, and only with the strict berserker weapon setup, that method maps the count to a bonus
 * in 0.25 steps, records it, sets the gem's overlay state and draws a particle ring. onComboReset
 * and the static tick clear the same "rage" entry and mark the gem INACTIVE, so all three paths
 * must agree on that key string.
 */
package com.talvevio.classgemberserker.passive;

import com.talvevio.classgemberserker.ClassGemBerserker;
import com.talvevio.classgemberserker.util.WeaponConditionHelper;
import com.talvevio.classgemcore.client.overlay.GemVisualState;
import com.talvevio.classgemcore.combat.DamageModifierRegistry;
import com.talvevio.classgemcore.passive.GemPassive;
import com.talvevio.classgemcore.passive.GemPassiveHandler;
import com.talvevio.classgemcore.passive.PassiveInterfaces;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BerserkerPassiveRageTier3 implements GemPassive, PassiveInterfaces.ComboReactivePassive, PassiveInterfaces.HasComboWindow {

    public static final ResourceLocation ID = ClassGemBerserker.id("rage_tier3");
    /**
     * Shared instance that tick uses for both the equipped check and the overlay gem id.
     */
    public static final BerserkerPassiveRageTier3 INSTANCE = new BerserkerPassiveRageTier3();

    @Override
    public String getGemId() {
        return ID.toString();
    }

    @Override
    public boolean appliesTo(String gemItemId) {
        // Exact string match, so only the tier 3 rage item qualifies. It must stay in step with
        // the registry name berserker_rage_gem_tier3 under the classgemberserker namespace.
        return gemItemId.equals("classgemberserker:berserker_rage_gem_tier3");
    }

    /** El combo expira tras 5 segundos (100 tics). */
    @Override
    public int getComboExpirationTicks(Player player) {
        return 100;
    }

    /** Otorga +25% daño por cada 10 hits (hasta +75% en 30 hits). */
    @Override
    public void onComboUpdate(Player player, int comboCount) {
        // Calls on a level that is not a ServerLevel fall through and change nothing, not even the
        // overlay.
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();

            // Without the strict setup any existing "rage" bonus is dropped at once, even
            // mid-combo.
            if (!WeaponConditionHelper.isStrictBerserkerSetup(mainHand, offHand)) {
                DamageModifierRegistry.remove(player, "rage");
                GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
                return;
            }

            // Counts above 30 keep the top bonus: 42 caps to 30 and yields 0.75.
            int capped = Math.min(comboCount, 30);
            // Counts 0 to 9, and any negative count, reach default and give no bonus. For example,
            // 17 gives 0.25 and 24 gives 0.50.
            float bonus = switch (capped) {
                case 10,11,12,13,14,15,16,17,18,19 -> 0.25f;
                case 20,21,22,23,24,25,26,27,28,29 -> 0.50f;
                case 30 -> 0.75f;
                default -> 0f;
            };

            if (bonus > 0) {
                // This runs with the current step's value on every qualifying update, not only
                // when a threshold of 10, 20 or 30 is crossed.
                DamageModifierRegistry.add(player, "rage", bonus);
                GemVisualState.setState(getGemId(), GemVisualState.State.ACTIVE);
            } else {
                // Below 10 hits the entry is removed rather than stored as zero.
                DamageModifierRegistry.remove(player, "rage");
                GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
            }

            // Runs on every update that passes the setup check, including updates that give no
            // bonus.
            spawnBloodParticles(serverLevel, player);
        }
    }

    @Override
    public void onComboReset(Player player) {
        DamageModifierRegistry.remove(player, "rage");
        // Every reset sends the player the fixed text "Combo perdido".
        player.m_213846_(Component.m_237113_("Combo perdido"));
        GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
    }

    /** 12 partículas en círculo alrededor del jugador (sin daño). */
    private void spawnBloodParticles(ServerLevel level, Player player) {
        double radio = 2.5D;
        // Each step advances 2π/12, or 30 degrees, placing 12 points on a circle of radius 2.5
        // around the player with a height offset of 1.0.
        for (int i = 0; i < 12; i++) {
            double angle = (Math.PI * 2 / 12) * i;
            double x = player.m_20185_() + radio * Math.cos(angle);
            double z = player.m_20189_() + radio * Math.sin(angle);
            level.m_8767_(ParticleTypes.f_123797_, x, player.m_20186_() + 1.0, z, 1, 0, 0.2, 0, 0.0D);
        }
    }

    /**
     * Meant to be called from outside the combo flow. When the gem is not equipped it clears the
     * bonus and the overlay. When the gem is equipped it does nothing, so the value from the last
     * combo update stays in place.
     */
    public static void tick(Player player) {
        if (!GemPassiveHandler.hasGemEquipped(player, INSTANCE)) {
            DamageModifierRegistry.remove(player, "rage");
            GemVisualState.setState(INSTANCE.getGemId(), GemVisualState.State.INACTIVE);
        }
    }
}
