package com.obbelix.chunktils.example;

import com.obbelix.chunktils.block.ChunkEaterBlockEntity;
import com.obbelix.chunktils.registry.ModBlocks;
import com.obbelix.chunktils.registry.ModItems;

import java.nio.file.Files;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

/**
 * Plays the game's part with the stand-in in stubs/: starts a server and its client, loads the
 * mod through fabric.mod.json, and does what a player would, printing what the screens show.
 */
public final class ChunktilsExample {
    private ChunktilsExample() {
    }

    public static void main(String[] args) throws Exception {
        FabricLoaderImpl.INSTANCE.load(Files.createTempDirectory("chunktils-example"));
        // A world 16 blocks tall keeps the eater's full-height scans short.
        MinecraftServer server = new MinecraftServer(0, 16);
        class_3218 world = server.method_30002();

        // The eater stands at y 8 in chunk 0, 0, which a Mk I mines alone: bedrock at y 0,
        // stone with some ores at y 1 and 2, dirt at y 3 and a little water on top.
        class_2338 eaterPos = new class_2338(8, 8, 8);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                set(world, x, 0, z, class_2246.field_9987);
                set(world, x, 1, z, (x + z) % 7 == 0 ? class_2246.field_10212 : class_2246.field_10340);
                set(world, x, 2, z, x == z ? class_2246.field_10442 : class_2246.field_10340);
                set(world, x, 3, z, class_2246.field_10566);
            }
        }
        set(world, 1, 4, 1, class_2246.field_10382);
        set(world, 2, 4, 1, class_2246.field_10382);
        set(world, 8, 8, 8, ModBlocks.CHUNK_EATER_MK1);
        set(world, 9, 8, 8, class_2246.field_10034);

        class_310 client = new class_310(server, 480, 300);
        client.serverPlayer().method_5814(8.5, 9, 10.5);

        System.out.println("== Right-click on the Chunk Eater Mk I");
        client.useBlock(eaterPos);
        client.tick();
        print(client.render());

        System.out.println("== Start, then ticks until the log reads Finished mining");
        client.clickButton("Start");
        ChunkEaterBlockEntity eater = (ChunkEaterBlockEntity) client.field_1687.method_8321(eaterPos);
        int ticks = 0;
        while (!eater.latestLog().equals("Finished mining") && ticks < 10_000) {
            server.tick();
            client.tick();
            ticks++;
        }
        System.out.println("(" + ticks + " ticks)");
        print(client.render());

        System.out.println("== The chest");
        class_1263 chest = (class_1263) world.method_8321(new class_2338(9, 8, 8));
        for (int slot = 0; slot < chest.method_5439(); slot++) {
            if (!chest.method_5438(slot).method_7960()) {
                System.out.println("  slot " + slot + ": " + chest.method_5438(slot));
            }
        }

        System.out.println("== Use the Recipe Book");
        client.clickButton("Close");
        class_1661 inventory = client.field_1724.method_31548();
        inventory.method_5447(0, new class_1799(ModItems.RECIPE_BOOK));
        inventory.field_7545 = 0;
        client.useItem();
        client.tick();
        print(client.render());
    }

    private static void set(class_3218 world, int x, int y, int z, class_2248 block) {
        world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    private static void print(class_332 drawn) {
        for (class_332.Drawn text : drawn.drawn()) {
            System.out.println("  " + text.text());
        }
    }
}
