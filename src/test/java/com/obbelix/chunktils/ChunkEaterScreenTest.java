/*
 * Drives the Chunk Eater screen through a TestGame client: each test builds a small world around
 * an eater, opens its screen with a right-click, then presses buttons or sends raw mouse events.
 * Checks read two sides: game.screen() and render() give the text the client draws, while
 * game.eater() gives the server's block entity. Button clicks are followed by game.tick() before
 * anything is read, while game.send calls are read back at once. Tests that change the config put
 * the defaults back after each run.
 */
package com.obbelix.chunktils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbelix.chunktils.client.gui.ChunkEaterScreen;
import com.obbelix.chunktils.registry.ModBlocks;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2398;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The window is 480 x 300, which puts filter slot 0 at 19, 85 and hotbar slot i at 150 + 20i, 278. */
class ChunkEaterScreenTest {
    private final TestGame game = new TestGame();

    /**
     * TestGame.config is called statically and sets values that ChunkEaterTier reads, so a changed
     * cap would carry into the next test without this reset.
     */
    @AfterEach
    void restoreConfig() throws Exception {
        TestGame.config(TestGame.DEFAULT_CONFIG);
    }

    @Test
    void rightClickOpensTheScreenWithTheStatsTheServerComputed() {
        // The layer covers one 16 by 16 area, which is where "Blocks to mine: 256" comes from, and
        // the chest beside the eater is the one storage counted.
        game.layer(1, class_2246.field_10340).set(8, 8, 8, ModBlocks.CHUNK_EATER_MK2).set(9, 8, 8, class_2246.field_10034).join();

        game.openScreen();

        // field_1755 is null until the right-click has been handled, so this also proves the
        // screen was opened.
        assertInstanceOf(ChunkEaterScreen.class, game.client.field_1755);
        String screen = game.screen();
        // Max and Safe are values the server works out for the Mk II and sends; Status reads IDLE
        // because nothing has been started yet.
        assertTrue(screen.startsWith("Chunk Eater Mk II\nArea: 3x3 chunks   Max: 3x3   Safe: 9x9x6\nStatus: IDLE"), screen);
        assertTrue(screen.contains("Blocks to mine: 256\n"), screen);
        assertTrue(screen.contains("Storage found: 1   Chests needed: 1\n"), screen);
    }

    @Test
    void areaCyclesWithinTheTierAndConfigCaps() throws Exception {
        // No chest is placed, because only the area label is checked here.
        game.set(8, 8, 8, ModBlocks.CHUNK_EATER_MK3).join();
        game.openScreen();
        // Each click moves to the next size and wraps after 5x5, Mk III's Max under the default
        // config.
        for (String area : List.of("1x1", "3x3", "5x5", "1x1")) {
            game.client.clickButton("Area");
            game.tick();
            assertTrue(game.screen().contains("Area: " + area + " chunks   Max: 5x5"), game.screen());
        }

        // maxChunkRadius=1 caps even a Mk III at radius 1, which is a (2 × 1 + 1) = 3x3 area, so
        // the cycle now wraps after 3x3.
        TestGame.config(List.of("maxChunkRadius=1"));
        for (String area : List.of("3x3", "1x1", "3x3")) {
            game.send("cycleArea", "");
            assertEquals(area, game.eater().selectedAreaLabel());
        }
    }

    @Test
    void outlineSpawnsParticlesWhileOn() {
        game.set(8, 8, 8, ModBlocks.CHUNK_EATER_MK1).join();
        game.openScreen();
        game.client.clickButton("Outline");
        game.tick();
        assertTrue(game.screen().contains("Outline: ON"));
        // flames is kept so the same particle's count can be compared after the outline is turned
        // off.
        int flames = game.world.particleCount(class_2398.field_11240);
        assertTrue(flames > 0 && game.world.particleCount(class_2398.field_11211) > 0);

        // After the second click, twenty ticks pass with the flame count unchanged, so no more of
        // them were spawned.
        game.client.clickButton("Outline");
        for (int i = 0; i < 20; i++) {
            game.tick();
        }
        assertEquals(flames, game.world.particleCount(class_2398.field_11240));
    }

    @Test
    void filterSlotsTakeADraggedHotbarStackAndRightClickOrClearRemoves() {
        game.set(8, 8, 8, ModBlocks.CHUNK_EATER_MK1).join();
        game.client.field_1724.method_31548().method_5447(2, new class_1799(class_2246.field_10340));
        game.openScreen();
        class_437 screen = game.client.field_1755;
        game.client.clickButton("Filters");

        // Hotbar slot 2, filled above, spans 190 to 210 across from y 278, so 200, 288 lands
        // inside it; the release at 29, 95 is 10 pixels into filter slot 0 at 19, 85.
        screen.method_25402(200, 288, 0);
        screen.method_25406(29, 95, 0);
        game.tick();
        assertEquals("block:minecraft:stone", game.eater().filterSummary());
        assertTrue(game.screen().contains("[1 minecraft:stone]\nCurrent filters: 1 / 18 filters\n"), game.screen());

        // Button 1 on the same filter slot removes the filter placed by the drag.
        screen.method_25402(29, 95, 1);
        game.tick();
        assertEquals("None", game.eater().filterSummary());

        // A plain click on a slot adds the selected hotbar stack once.
        screen.method_25402(29, 95, 0);
        screen.method_25406(29, 95, 0);
        game.tick();
        // The plain click's addition is newer than the right-click's removal, so it reads in
        // logLine1 and the removal in logLine2.
        assertEquals("Added filter: block:minecraft:stone", game.eater().logLine1);
        assertEquals("Removed filter: block:minecraft:stone", game.eater().logLine2);
        game.send("removeFilter", "block:minecraft:stone");

        game.send("addFilter", "diamond");
        game.send("addFilter", "coal");
        // The test goes back to the Stats page before pressing Clear, and Clear empties both
        // filters at once.
        game.client.clickButton("Stats");
        game.client.clickButton("Clear");
        game.tick();
        assertEquals("None", game.eater().filterSummary());
        assertEquals("Filters cleared", game.eater().latestLog());
    }

    @Test
    void filterPageTextEndsAboveTheButtonRows() {
        game.set(8, 8, 8, ModBlocks.CHUNK_EATER_MK1).join();
        game.openScreen();
        game.client.clickButton("Filters");
        // If no Start button were found startY would stay 0 and every check below would fail.
        int startY = 0;
        for (class_364 child : game.client.field_1755.method_25396()) {
            if (child instanceof class_339 button && button.method_25369().getString().equals("Start")) {
                startY = button.method_46427();
            }
        }

        for (class_332.Drawn drawn : game.client.render().drawn()) {
            if (drawn.text().startsWith("Current filters") || drawn.text().startsWith("Log: ")) {
                // Each line is taken as 9 pixels tall, so its bottom, y + 9, must be at or above
                // the Start button's y.
                assertTrue(drawn.y() + 9 <= startY, drawn + " under the buttons at " + startY);
            }
        }
    }
}
