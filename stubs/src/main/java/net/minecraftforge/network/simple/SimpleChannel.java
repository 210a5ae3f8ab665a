// Stand-in for Forge SimpleChannel: no socket; a message sent to the server is encoded, decoded and handled in this process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    /**
     * The sender that handlers see comes from this settable supplier and is null until something
     * sets it, whereas Forge gives the player whose connection carried the packet.
     */
    public static Supplier<ServerPlayer> serverPlayer = () -> null;
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (messages.values().stream().anyMatch(m -> m.index == index)) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
        messages.put(messageType, new Message<>(index, encoder, decoder, messageConsumer));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        // Encoding, decoding and handling all run at once on the calling thread inside this call,
        // unlike Forge, which sends the bytes over the connection to be handled on the server.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        registered.encoder.accept(message, buf);
        M decoded = registered.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(serverPlayer.get());
        registered.handler.accept(decoded, () -> context);
    }
}
