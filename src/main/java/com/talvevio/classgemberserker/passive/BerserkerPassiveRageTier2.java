/*
 * Uses the same combo-driven rage bonus as tier 1, under the shared "rage" key and the same
 * 100-tick window, but with two bands: 0.25 from a combo of 10 and 0.50 from 20. The modifier is
 * removed and the gem marked inactive on any of these: invalid weapons, a combo below 10, a combo
 * reset, or the gem being unequipped, which the static tick checks.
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

public class BerserkerPassiveRageTier2 implements GemPassive, PassiveInterfaces.ComboReactivePassive,
        PassiveInterfaces.HasComboWindow {
    public static final ResourceLocation ID = ClassGemBerserker.id("rage_tier2");
    public static final BerserkerPassiveRageTier2 INSTANCE = new BerserkerPassiveRageTier2();

    @Override
    public String getGemId() {
        return ID.toString();
    }

    @Override
    public boolean appliesTo(String itemId) {
        return itemId.equals("classgemberserker:berserker_rage_gem_tier2");
    }

    @Override
    public int getComboExpirationTicks(Player player) {
        // The window is fixed per call and ignores the player.
        return 100;
    }

    @Override
    public void onComboUpdate(Player player, int combo) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();

        // As in tier 1, an invalid setup drops any rage bonus already registered and shows no
        // particles.
        if (!WeaponConditionHelper.isStrictBerserkerSetup(main, off)) {
            DamageModifierRegistry.remove(player, "rage");
            GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
            return;
        }

        // A combo of 25 clamps to 20 and takes the 0.50 band; 14 takes 0.25; 9 removes the bonus.
        int clampedCombo = Math.min(combo, 20);

        if (clampedCombo >= 20) {
            // Each band calls add with the same key, so moving between bands, such as from 20 down
            // to 15, passes the new amount without a remove first.
            DamageModifierRegistry.add(player, "rage", 0.50f);
            GemVisualState.setState(getGemId(), GemVisualState.State.ACTIVE);
        } else if (clampedCombo >= 10) {
            DamageModifierRegistry.add(player, "rage", 0.25f);
            GemVisualState.setState(getGemId(), GemVisualState.State.ACTIVE);
        } else {
            DamageModifierRegistry.remove(player, "rage");
            GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
        }
        // Particles follow every update that passes the weapon check, in every band, including
        // below 10.
        spawnBloodParticles(serverLevel, player);
    }

    @Override
    public void onComboReset(Player player) {
        // Removes the bonus whatever the weapons or combo band, and sends the fixed text "Combo
        // perdido" to the player.
        DamageModifierRegistry.remove(player, "rage");
        player.m_213846_(Component.m_237113_("Combo perdido"));
        GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
    }

    private void spawnBloodParticles(ServerLevel serverLevel, Player player) {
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
     * Required because onComboUpdate never checks the gem; without it, a 0.25 or 0.50 bonus would
     * stay after unequipping until a reset or an invalid update.
     */
    public static void tick(Player player) {
        if (!GemPassiveHandler.hasGemEquipped(player, INSTANCE)) {
            DamageModifierRegistry.remove(player, "rage");
            GemVisualState.setState(INSTANCE.getGemId(), GemVisualState.State.INACTIVE);
        }
    }
}
