// Stand-in for Fabric API's ServerPlayNetworking, not the real class.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.NetworkingImpl;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return NetworkingImpl.register(NetworkingImpl.SERVER_RECEIVERS, PayloadTypeRegistryImpl.PLAY_C2S, type, handler);
    }

    /**
     * Only this host's client player gets it, within this call; Fabric sends over the player's
     * connection.
     */
    public static void send(class_3222 player, class_8710 payload) {
        NetworkingImpl.sendToClient(player, payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
