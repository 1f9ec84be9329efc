// Stand-in for Forge 47's SimpleChannel (host code no registry serves): client and server share this
// process, so sendToServer encodes and decodes the message and hands it to its handler, with the
// player connect() named as its sender.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private static ServerPlayer connectedPlayer;

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    /** The client joins the server as this player. */
    public static void connect(ServerPlayer player) {
        connectedPlayer = player;
    }

    /**
     * Forge writes the index as the discriminator. Here it is ignored and messages are keyed by
     * class, so a repeat replaces the first.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registered.encoder().accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(connectedPlayer);
        registered.handler().accept(registered.decoder().apply(buffer), () -> context);
    }
}
