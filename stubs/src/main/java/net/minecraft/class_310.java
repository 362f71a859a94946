// Stand-in for Minecraft 1.21.1's MinecraftClient (intermediary class_310), not the real class: an
// integrated client joined to the host's server, with a window of a set size and no rendering.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_310 {
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    public final class_638 field_1687;
    public final class_746 field_1724;
    @Nullable
    public class_437 field_1755;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_3222 serverPlayer;
    private final int width;
    private final int height;

    // host side: starts the client and joins server as a new player at 0, 0, 0. The client loads
    // the mods' translations, and its world receives what the server's world holds.
    public class_310(MinecraftServer server, int width, int height) {
        instance = this;
        this.width = width;
        this.height = height;
        class_2477.method_29427(class_2477.load(FabricLoaderImpl.INSTANCE.namespaces()));
        class_3218 serverWorld = server.method_30002();
        field_1687 = new class_638(this, serverWorld.method_31607(), serverWorld.method_31600() - serverWorld.method_31607());
        UUID uuid = UUID.randomUUID();
        double[] position = new double[3];
        class_1661 inventory = new class_1661();
        serverPlayer = new class_3222(server, uuid, position, inventory);
        field_1724 = new class_746(field_1687, uuid, position, inventory);
        server.method_3760().add(serverPlayer);
        field_1687.receiveChunks(serverWorld);
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Tasks handed over from the network run on the next client tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_1507(@Nullable class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, width, height);
        }
    }

    // host side: one client tick.
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    // host side: this client's player on the server.
    public class_3222 serverPlayer() {
        return serverPlayer;
    }

    // host side: a right-click on the block at pos, which the server handles.
    public class_1269 useBlock(class_2338 pos) {
        class_3218 world = (class_3218) serverPlayer.method_37908();
        class_2680 state = world.method_8320(pos);
        return state.method_26204().method_55766(state, world, pos, serverPlayer, new class_3965());
    }

    // host side: using the item in the main hand, which the server handles.
    public class_1271<class_1799> useItem() {
        return serverPlayer.method_5998(class_1268.field_5808).method_7909().method_7836(serverPlayer.method_37908(), serverPlayer, class_1268.field_5808);
    }

    // host side: a left click on the centre of the current screen's button with this label.
    public void clickButton(String label) {
        for (class_364 child : field_1755.method_25396()) {
            if (child instanceof class_339 widget && widget.method_25369().getString().equals(label)) {
                double x = widget.method_46426() + widget.method_25368() / 2.0;
                double y = widget.method_46427() + widget.method_25364() / 2.0;
                class_437 screen = field_1755;
                screen.method_25402(x, y, 0);
                screen.method_25406(x, y, 0);
                return;
            }
        }
        throw new IllegalArgumentException("No button " + label + " on " + field_1755);
    }

    // host side: draws the current screen once and returns what it drew.
    public class_332 render() {
        class_332 context = new class_332();
        field_1755.method_25394(context, -1, -1, 0.0F);
        return context;
    }
}
