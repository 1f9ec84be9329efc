/*
 * Turns ability key presses on the client into activation messages to the server, checking the key
 * once per client tick.
 */
package com.talvevio.classgemcore.client;

import com.talvevio.classgemcore.network.ClassGemNetwork;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ClassGemClientEvents {

    /** Each press of the ability key sends one activation to the server. */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting in the END phase only keeps the key from being drained twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // A loop rather than an if, so that several presses queued within one tick each send a
        // message.
        while (ClassGemKeyMappings.ACTIVATE_ABILITY.m_90859_()) {
            ClassGemNetwork.CHANNEL.sendToServer(new ClassGemNetwork.ActivateAbilityMessage());
        }
    }
}
