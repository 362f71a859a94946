// Stand-in for the connection inside Fabric API's networking, not a real class: payloads cross
// between the host's integrated client and its server through their registered codecs.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class NetworkingImpl {
    public static final Map<class_2960, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new HashMap<>();
    public static final Map<class_2960, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new HashMap<>();

    private record ServerContext(MinecraftServer server, class_3222 player) implements ServerPlayNetworking.Context {
    }

    private record ClientContext(class_310 client) implements ClientPlayNetworking.Context {
    }

    private NetworkingImpl() {
    }

    /** A handler may be registered once per id, and only for a payload type that is registered. */
    public static <H> boolean register(Map<class_2960, H> receivers, PayloadTypeRegistryImpl<?> types, class_8710.class_9154<?> type, H handler) {
        if (types.get(type.comp_2242()) == null) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.comp_2242() + "\"");
        }
        return receivers.putIfAbsent(type.comp_2242(), handler) == null;
    }

    /** Encodes the payload with its registered codec and decodes it on the other side. */
    @SuppressWarnings("unchecked")
    private static class_8710 transmit(PayloadTypeRegistryImpl<class_9129> types, class_8710 payload) {
        class_2960 id = payload.method_56479().comp_2242();
        class_8710.class_9155<class_9129, ? extends class_8710> type = types.get(id);
        if (type == null) {
            throw new IllegalArgumentException("Payload " + id + " is not registered");
        }
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) type.comp_2244();
        class_9129 buf = new class_9129();
        // The payload is encoded and decoded in one buffer on the calling thread; in Fabric the
        // bytes cross a network connection and are decoded by the receiver.
        codec.encode(buf, payload);
        class_8710 received = codec.decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Packet was larger than expected, found " + buf.readableBytes() + " bytes extra whilst reading " + id);
        }
        return received;
    }

    /** A player whose client is not connected here gets nothing. */
    @SuppressWarnings("unchecked")
    public static void sendToClient(class_3222 player, class_8710 payload) {
        class_8710 received = transmit(PayloadTypeRegistryImpl.PLAY_S2C, payload);
        class_310 client = class_310.method_1551();
        ClientPlayNetworking.PlayPayloadHandler<class_8710> handler = (ClientPlayNetworking.PlayPayloadHandler<class_8710>) CLIENT_RECEIVERS.get(received.method_56479().comp_2242());
        if (client != null && client.serverPlayer() == player && handler != null) {
            handler.receive(received, new ClientContext(client));
        }
    }

    @SuppressWarnings("unchecked")
    public static void sendToServer(class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (client == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_8710 received = transmit(PayloadTypeRegistryImpl.PLAY_C2S, payload);
        class_3222 player = client.serverPlayer();
        ServerPlayNetworking.PlayPayloadHandler<class_8710> handler = (ServerPlayNetworking.PlayPayloadHandler<class_8710>) SERVER_RECEIVERS.get(received.method_56479().comp_2242());
        if (handler != null) {
            // The server handler runs inside sendToServer, before it returns, unlike Fabric, where
            // the packet is handled when the server processes it.
            handler.receive(received, new ServerContext(((class_3218) player.method_37908()).method_8503(), player));
        }
    }
}
