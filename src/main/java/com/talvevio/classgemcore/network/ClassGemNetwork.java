/*
 * Sets up the one channel both sides use and its single empty message. The client sends the
 * message, and the server runs GemPassiveHandler.activatePassives for the sender.
 */
package com.talvevio.classgemcore.network;

import com.talvevio.classgemcore.passive.GemPassiveHandler;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The core's channel; its one message asks the server to activate the sender's passives.
 */
public class ClassGemNetwork {
    private static final String PROTOCOL = "1";

    /**
     * Both the client and the server accept only the exact protocol string, so a peer using a
     * different one is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("classgemcore", "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    static {
        // The message carries no data, so the encoder writes nothing and the decoder builds a new
        // instance.
        CHANNEL.registerMessage(0, ActivateAbilityMessage.class, (message, buffer) -> {},
                buffer -> new ActivateAbilityMessage(), ActivateAbilityMessage::handle);
    }

    public record ActivateAbilityMessage() {
        static void handle(ActivateAbilityMessage message, Supplier<NetworkEvent.Context> context) {
            // The work is queued rather than run here, so the passives run on the server's main
            // thread; a null sender leads to no action.
            context.get().enqueueWork(() -> {
                ServerPlayer sender = context.get().getSender();
                if (sender != null) GemPassiveHandler.activatePassives(sender);
            });
            context.get().setPacketHandled(true);
        }
    }
}
