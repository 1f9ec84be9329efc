/*
 * Runs the Berserker per-player work once per player tick, at the END phase, after a guard on the
 * player's level. The gem stat applier runs first, then the endurance, frenzy and three rage
 * passive ticks, in that order. The annotation subscribes the class to the event bus for MODID, so
 * nothing else has to call it.
 */
package com.talvevio.classgemberserker.events;

import com.talvevio.classgemberserker.ClassGemBerserker;
import com.talvevio.classgemberserker.passive.BerserkerPassiveEndurance;
import com.talvevio.classgemberserker.passive.BerserkerPassiveFrenzy;
import com.talvevio.classgemberserker.passive.BerserkerPassiveRageTier1;
import com.talvevio.classgemberserker.passive.BerserkerPassiveRageTier2;
import com.talvevio.classgemberserker.passive.BerserkerPassiveRageTier3;
import com.talvevio.classgemberserker.system.BerserkerGemStatApplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ClassGemBerserker.MODID)
public class BerserkerTickHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Returning at every phase but END means the work runs once per tick, not twice. The
        // ServerPlayer cast on the next line relies on this guard.
        if (event.player.m_9236_().f_46443_ || event.phase != TickEvent.Phase.END) return;

        ServerPlayer player = (ServerPlayer) event.player;

        // Apply stat modifiers to equipped Curios gems
        BerserkerGemStatApplier.apply(player);

        // Run each passive tick method
        BerserkerPassiveEndurance.tick(player);
        BerserkerPassiveFrenzy.tick(player);
        BerserkerPassiveRageTier1.tick(player);
        BerserkerPassiveRageTier2.tick(player);
        BerserkerPassiveRageTier3.tick(player);
    }
}
