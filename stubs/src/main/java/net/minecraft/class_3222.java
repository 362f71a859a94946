// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (intermediary class_3222), not the real class.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final class_3442 statHandler = new class_3442();
    class_3222(MinecraftServer server, UUID uuid, double[] position, class_1661 inventory) {
        super(server.method_30002(), uuid, position, inventory);
    }

    public class_3442 method_14248() {
        return statHandler;
    }

    @Override
    public void method_7259(class_3445<?> stat) {
        // Unlike the game, this stub updates no scoreboard objective that tracks the stat.
        statHandler.method_15023(this, stat, statHandler.method_15025(stat) + 1);
    }
}
