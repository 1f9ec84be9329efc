/*
 * On activation, a player wearing a frenzy gem gives up a quarter of current health. The request
 * is refused when that would leave too little, and otherwise a 40-tick cooldown starts in
 * CooldownTracker under this passive's id. appliesTo accepts any id with the frenzy-gem tier
 * prefix, so this runs on the same gems as BerserkerPassiveFrenzy. The health removed here raises
 * the missing share that BerserkerPassiveFrenzy turns into its modifier, for example from 20 of 20
 * down to 15, which is 0.25 missing.
 */
package com.talvevio.classgemberserker.passive;

import com.talvevio.classgemberserker.ClassGemBerserker;
import com.talvevio.classgemcore.passive.GemPassive;
import com.talvevio.classgemcore.passive.GemPassiveHandler;
import com.talvevio.classgemcore.passive.PassiveInterfaces;
import com.talvevio.classgemcore.util.CooldownTracker;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public class BerserkerPassiveFrenzySacrifice implements GemPassive, PassiveInterfaces.ActivatableGemPassive,
        PassiveInterfaces.CooldownAwareGemPassive {
    public static final ResourceLocation ID = ClassGemBerserker.id("berserker_frenzy_sacrifice");
    public static final BerserkerPassiveFrenzySacrifice INSTANCE = new BerserkerPassiveFrenzySacrifice();

    @Override
    public String getGemId() {
        return ID.toString();
    }

    @Override
    public boolean appliesTo(String itemId) {
        return itemId.startsWith("classgemberserker:berserker_frenzy_gem_tier");
    }

    @Override
    public void onPassiveActivated(Player player) {
        // Binds serverLevel for spawnBloodParticles, and returns early for any other level type.
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        if (!GemPassiveHandler.hasGemEquipped(player, this)) return;

        UUID id = player.m_20148_();
        int currentTick = player.f_19797_;

        if (isOnCooldown(id, currentTick)) {
            // Integer division rounds down: 39 ticks left reports 1 second and 19 reports 0.
            long secondsLeft = getCooldownRemaining(id, currentTick) / 20;
            player.m_213846_(getCooldownMessage(secondsLeft));
            return;
        }

        float currentHealth = player.m_21223_();
        float damage = currentHealth * 0.25f;

        // Refused when 0.75 of current health is at most 1, that is, at or below about 1.33; 20
        // health deals 5 and passes, while 1.2 would deal 0.3 and is refused.
        if (currentHealth <= damage + 1.0f) {
            player.m_213846_(Component.m_237115_("message.classgemberserker.frenzy_sacrifice.too_low"));
            return;
        }

        player.m_6469_(player.m_269291_().m_269264_(), damage);
        player.m_213846_(Component.m_237115_("message.classgemberserker.frenzy_sacrifice.activated"));

        spawnBloodParticles(serverLevel, player);

        // The cooldown starts only after a successful sacrifice, so a refusal for cooldown or low
        // health leaves it unchanged; it is stored as an absolute tick on the player's f_19797_
        // counter.
        CooldownTracker.setCooldown(getGemId(), id, currentTick + getCooldownTicks());
    }

    private void spawnBloodParticles(ServerLevel serverLevel, Player player) {
        double radius = 2.5;
        for (int i = 0; i < 16; i++) {
            double angle = (Math.PI * 2 / 16) * i;
            double xOffset = radius * Math.cos(angle);
            double zOffset = radius * Math.sin(angle);
            serverLevel.m_8767_(
                ParticleTypes.f_123798_,
                player.m_20185_() + xOffset,
                player.m_20186_() + 1.0,
                player.m_20189_() + zOffset,
                1, 0, 0.2, 0, 0
            );
        }
    }

    @Override
    public boolean isOnCooldown(UUID playerId, int currentTick) {
        return CooldownTracker.isOnCooldown(getGemId(), playerId, currentTick);
    }

    @Override
    public long getCooldownRemaining(UUID playerId, int currentTick) {
        return CooldownTracker.getRemaining(getGemId(), playerId, currentTick);
    }

    @Override
    public Component getCooldownMessage(long secondsLeft) {
        return Component.m_237110_("message.classgemberserker.frenzy_sacrifice.cooldown", secondsLeft);
    }

    @Override
    public int getCooldownTicks() {
        // Two seconds at the 20 ticks per second that the secondsLeft division assumes.
        return 20 * 2;
    }
}
