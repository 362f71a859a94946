// Stand-in for Fabric API's ClientPlayNetworking, not the real class.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.NetworkingImpl;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return NetworkingImpl.register(NetworkingImpl.CLIENT_RECEIVERS, PayloadTypeRegistryImpl.PLAY_S2C, type, handler);
    }

    /**
     * The server handler runs within this call; Fabric sends over the connection instead.
     */
    public static void send(class_8710 payload) {
        NetworkingImpl.sendToServer(payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
