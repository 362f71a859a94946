/*
 * Loads the mod and checks the registrations, the config file it writes, the two screens opened by
 * server packets, the creative tab's contents, and that every JSON resource parses.
 */
package com.obbelix.chunktils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonParser;
import com.obbelix.chunktils.block.ChunkEaterBlock;
import com.obbelix.chunktils.block.ChunkEaterTier;
import com.obbelix.chunktils.client.gui.ChunkEaterScreen;
import com.obbelix.chunktils.client.gui.ChunktilsRecipeBookScreen;
import com.obbelix.chunktils.item.RecipeBookItem;
import com.obbelix.chunktils.net.OpenChunkEaterScreenPayload;
import com.obbelix.chunktils.net.OpenRecipeBookPayload;
import com.obbelix.chunktils.registry.ModBlocks;
import com.obbelix.chunktils.registry.ModCreativeTabs;
import com.obbelix.chunktils.registry.ModItems;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadingRegistersTheModAndWritesItsConfig() throws Exception {
        TestGame.loadMods();

        for (ChunkEaterTier tier : ChunkEaterTier.values()) {
            // Each tier id must name an eater block of that tier, and the item under the same id
            // must resolve back to that very block.
            class_2248 block = class_7923.field_41175.method_10223(Chunktils.id(tier.id()));
            assertSame(tier, assertInstanceOf(ChunkEaterBlock.class, block).tier());
            assertSame(block, class_2248.method_9503(class_7923.field_41178.method_10223(Chunktils.id(tier.id()))));
        }
        assertSame(ModItems.EATER_CORE, class_7923.field_41178.method_10223(Chunktils.id("eater_core")));
        assertInstanceOf(RecipeBookItem.class, class_7923.field_41178.method_10223(Chunktils.id("recipe_book")));
        assertSame(ModBlocks.CHUNK_EATER_BLOCK_ENTITY, class_7923.field_41181.method_10223(Chunktils.id("chunk_eater")));
        assertSame(ModCreativeTabs.CHUNKTILS_TAB, class_7923.field_44687.method_10223(Chunktils.id("chunktils_tab")));
        // The two screen payloads go from server to client and the command payload from client to
        // server.
        assertNotNull(PayloadTypeRegistryImpl.PLAY_S2C.get(Chunktils.id("open_chunk_eater_screen")));
        assertNotNull(PayloadTypeRegistryImpl.PLAY_S2C.get(Chunktils.id("open_recipe_book")));
        assertNotNull(PayloadTypeRegistryImpl.PLAY_C2S.get(Chunktils.id("chunk_eater_command")));

        Properties written = new Properties();
        try (Reader reader = Files.newBufferedReader(TestGame.configFile())) {
            written.load(reader);
        }
        // All eight config keys are written, here with the defaults: radius 2 and liquid sealing
        // on.
        assertEquals(8, written.size());
        assertEquals("2", written.getProperty("maxChunkRadius"));
        assertEquals("true", written.getProperty("liquidSealingAllowed"));
    }

    @Test
    void theClientOpensEachScreenWhenItsPayloadArrives() {
        TestGame game = new TestGame().join();

        ServerPlayNetworking.send(game.client.serverPlayer(), new OpenChunkEaterScreenPayload(TestGame.EATER));
        // The screen opens on the client thread, on its next tick.
        assertNull(game.client.field_1755);
        game.client.tick();
        assertInstanceOf(ChunkEaterScreen.class, game.client.field_1755);

        ServerPlayNetworking.send(game.client.serverPlayer(), new OpenRecipeBookPayload());
        game.client.tick();
        assertInstanceOf(ChunktilsRecipeBookScreen.class, game.client.field_1755);
    }

    @Test
    void theCreativeTabListsTheItemsInOrder() {
        new TestGame().join();
        class_1761 tab = ModCreativeTabs.CHUNKTILS_TAB;
        // The tab's entries are built with an empty lookup before its display stacks are read.
        tab.method_47306(new class_1761.class_8128(false, class_7225.class_7874.EMPTY));

        List<class_1792> items = tab.method_47313().stream().map(class_1799::method_7909).toList();
        assertEquals(List.of(ModItems.RECIPE_BOOK, ModItems.EATER_CORE, ModBlocks.CHUNK_EATER_MK1.method_8389(),
                ModBlocks.CHUNK_EATER_MK2.method_8389(), ModBlocks.CHUNK_EATER_MK3.method_8389()), items);
        assertEquals("Chunktils", tab.method_7737().getString());
        // The tab's icon stack holds the eater core.
        assertSame(ModItems.EATER_CORE, tab.method_7747().method_7909());
    }

    @Test
    void everyResourceFileParses() throws Exception {
        // The path is relative to the working directory, so the test must run from the project
        // root; each JSON file must parse to an object.
        try (Stream<Path> files = Files.walk(Path.of("src/main/resources"))) {
            for (Path file : files.filter(path -> path.toString().endsWith(".json")).toList()) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    assertNotNull(JsonParser.parseReader(reader).getAsJsonObject(), file.toString());
                }
            }
        }
    }
}
