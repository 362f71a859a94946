// Stand-in for Minecraft 1.21.1's ServerWorld (intermediary class_3218), not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final Map<class_2394, Integer> particles = new HashMap<>();

    // host side
    public class_3218(MinecraftServer server, int bottomY, int height) {
        super(false, bottomY, height);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    protected List<class_3222> players() {
        return server.method_3760().method_14571().stream().filter(player -> player.method_37908() == this).toList();
    }

    /** Returns how many players were near enough (32 blocks) to be sent the particles. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.merge(particle, count, Integer::sum);
        return (int) players().stream().filter(player -> player.method_5649(x, y, z) < 32 * 32).count();
    }

    // host side: how many particles of a type were spawned so far.
    public int particleCount(class_2394 type) {
        return particles.getOrDefault(type, 0);
    }

    /** Sends the block at pos, and its block entity's update packet if any, to the client. */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        class_310 client = class_310.method_1551();
        if (client != null && client.serverPlayer().method_37908() == this) {
            class_2586 blockEntity = method_8321(pos);
            client.field_1687.receive(pos, method_8320(pos), blockEntity == null ? null : blockEntity.method_38235());
        }
    }

    // host side: runs each block entity's ticker from its block, as a server tick does.
    public void tickBlockEntities() {
        for (class_2586 blockEntity : blockEntities()) {
            if (method_8321(blockEntity.field_11867) == blockEntity) {
                tick(blockEntity, blockEntity.method_11017());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tick(class_2586 blockEntity, class_2591<T> type) {
        class_2680 state = method_8320(blockEntity.field_11867);
        if (state.method_26204() instanceof class_2343 provider) {
            class_5558<T> ticker = provider.method_31645(this, state, type);
            if (ticker != null) {
                ticker.tick(this, blockEntity.field_11867, state, (T) blockEntity);
            }
        }
    }

    // host side: a save and a load. Every block entity is written to NBT, and a new one of its
    // type reads that NBT in its place.
    public void saveAndLoad() {
        for (class_2586 blockEntity : blockEntities()) {
            class_2487 nbt = blockEntity.method_38244(class_7225.class_7874.EMPTY);
            class_2586 loaded = blockEntity.method_11017().method_11032(blockEntity.field_11867, blockEntity.method_11010());
            loaded.method_58690(nbt, class_7225.class_7874.EMPTY);
            replaceBlockEntity(loaded);
        }
    }
}
