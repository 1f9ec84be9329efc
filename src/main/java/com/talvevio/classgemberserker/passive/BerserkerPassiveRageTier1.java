/*
 * Turns a tier-1 rage gem's combo count into a damage modifier registered under the key "rage" in
 * DamageModifierRegistry. With a strict berserker setup, onComboUpdate adds 0.25 once the combo
 * reaches 10 and removes it otherwise. onComboReset removes it, and so does the static tick when
 * the gem is not equipped; both also mark the gem inactive. The tier-2 passive uses the same key.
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

public class BerserkerPassiveRageTier1 implements GemPassive, PassiveInterfaces.ComboReactivePassive,
        PassiveInterfaces.HasComboWindow {
    public static final ResourceLocation ID = ClassGemBerserker.id("rage_tier1");
    public static final BerserkerPassiveRageTier1 INSTANCE = new BerserkerPassiveRageTier1();

    @Override
    public String getGemId() {
        return ID.toString();
    }

    @Override
    public boolean appliesTo(String itemId) {
        return itemId.equals("classgemberserker:berserker_rage_gem_tier1");
    }

    /**
     * The same 100-tick window for every player, since the argument is ignored.
     */
    @Override
    public int getComboExpirationTicks(Player player) {
        return 100;
    }

    @Override
    public void onComboUpdate(Player player, int combo) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        // An invalid setup removes any bonus already registered and returns before the particles.
        if (!WeaponConditionHelper.isStrictBerserkerSetup(main, off)) {
            DamageModifierRegistry.remove(player, "rage");
            GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
            return;
        }

        // Clamping makes any combo of 10 or more equal 10, so 9 removes the bonus while 10 or 15
        // adds 0.25.
        int clampedCombo = Math.min(combo, 10);

        if (clampedCombo == 10) {
            DamageModifierRegistry.add(player, "rage", 0.25f);
            GemVisualState.setState(getGemId(), GemVisualState.State.ACTIVE);
        } else {
            DamageModifierRegistry.remove(player, "rage");
            GemVisualState.setState(getGemId(), GemVisualState.State.INACTIVE);
        }
        // Particles spawn on every update that passes the weapon check, whether or not the bonus
        // is active.
        spawnBloodParticles(serverLevel, player);
    }

    @Override
    public void onComboReset(Player player) {
        // A reset always drops the bonus, whatever the weapons are.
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
     * Needed because onComboUpdate never checks that the gem is equipped; otherwise a bonus added
     * earlier would stay until the next reset or invalid update.
     */
    public static void tick(Player player) {
        if (!GemPassiveHandler.hasGemEquipped(player, INSTANCE)) {
            DamageModifierRegistry.remove(player, "rage");
            GemVisualState.setState(INSTANCE.getGemId(), GemVisualState.State.INACTIVE);
        }
    }
}
