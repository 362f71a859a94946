package com.obbelix.chunktils;

import com.obbelix.chunktils.block.ChunkEaterBlockEntity;
import com.obbelix.chunktils.net.ChunkEaterCommandPayload;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1263;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

/**
 * A server with a world 16 blocks tall and its client, with the mod loaded once for all tests
 * from fabric.mod.json. The eater stands at 8, 8, 8 in chunk 0, 0 with its chest beside it.
 */
final class TestGame {
    static final class_2338 EATER = new class_2338(8, 8, 8);
    static final class_2338 CHEST = new class_2338(9, 8, 8);
    static final List<String> DEFAULT_CONFIG = List.of("maxChunkRadius=2", "mk1BlocksPerTick=8", "mk2BlocksPerTick=24",
            "mk3BlocksPerTick=48", "liquidSealingAllowed=true", "requireEnoughStorageToStart=true",
            "autoResumeWhenStorageFixed=true", "statRefreshTicks=100");

    final MinecraftServer server = new MinecraftServer(0, 16);
    final class_3218 world = server.method_30002();
    class_310 client;

    TestGame() {
        loadMods();
    }

    static synchronized void loadMods() {
        if (FabricLoaderImpl.INSTANCE.namespaces().size() == 1) {
            try {
                FabricLoaderImpl.INSTANCE.load(Files.createTempDirectory("chunktils-test"));
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("chunktils.properties");
    }

    /** Writes the config file and has the mod read it, as a server start does. */
    static void config(List<String> lines) throws IOException {
        Files.write(configFile(), lines);
        ChunktilsConfig.load();
    }

    TestGame set(int x, int y, int z, class_2248 block) {
        world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
        return this;
    }

    /** Fills layer y of chunk 0, 0. */
    TestGame layer(int y, class_2248 block) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                set(x, y, z, block);
            }
        }
        return this;
    }

    /** Joins the client, its player standing beside the eater. */
    TestGame join() {
        client = new class_310(server, 480, 300);
        client.serverPlayer().method_5814(8.5, 9, 10.5);
        return this;
    }

    ChunkEaterBlockEntity eater() {
        return (ChunkEaterBlockEntity) world.method_8321(EATER);
    }

    ChunkEaterBlockEntity clientEater() {
        return (ChunkEaterBlockEntity) client.field_1687.method_8321(EATER);
    }

    class_1263 chest() {
        return (class_1263) world.method_8321(CHEST);
    }

    /** How many of an item the chest holds. */
    int inChest(class_1935 item) {
        int count = 0;
        for (int slot = 0; slot < chest().method_5439(); slot++) {
            if (chest().method_5438(slot).method_7909() == item.method_8389()) {
                count += chest().method_5438(slot).method_7947();
            }
        }
        return count;
    }

    /** A command as the screen sends it, handled on the next server tick. */
    void send(class_2338 pos, String command, String data) {
        ClientPlayNetworking.send(new ChunkEaterCommandPayload(pos, command, data));
        tick();
    }

    void send(String command, String data) {
        send(EATER, command, data);
    }

    void tick() {
        server.tick();
        client.tick();
    }

    /** Ticks until the eater's mode is one of modes, failing after 5000 ticks. */
    void tickUntil(String... modes) {
        for (int i = 0; i < 5000; i++) {
            if (List.of(modes).contains(eater().modeName())) {
                return;
            }
            tick();
        }
        throw new AssertionError("Still " + eater().modeName() + ": " + eater().latestLog());
    }

    /** Opens the eater's screen with a right-click, as the player does. */
    void openScreen() {
        client.useBlock(EATER);
        client.tick();
    }

    String screen() {
        StringBuilder text = new StringBuilder();
        for (class_332.Drawn drawn : client.render().drawn()) {
            text.append(drawn.text()).append('\n');
        }
        return text.toString();
    }
}
