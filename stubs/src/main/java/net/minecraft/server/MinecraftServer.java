// Stand-in for Minecraft 1.21.1's MinecraftServer, not the real class: one world, ticked by the host.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_2966;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_3324 playerManager = new class_3324();
    private final class_3218 overworld;

    // host side: a server whose world spans height blocks from bottomY. The vanilla registries
    // are filled first, as the game's bootstrap does.
    public MinecraftServer(int bottomY, int height) {
        class_2966.method_12851();
        this.overworld = new class_3218(this, bottomY, height);
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /** Tasks handed over from the network run at the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    // host side: one tick: the queued tasks, then every block entity ticker.
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        overworld.tickBlockEntities();
    }
}
