package com.obbelix.chunktils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbelix.chunktils.registry.ModBlocks;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3468;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MiningTest {
    private final TestGame game = new TestGame();

    /**
     * One test sets statRefreshTicks, so the default config is restored after each test.
     */
    @AfterEach
    void restoreConfig() throws Exception {
        TestGame.config(TestGame.DEFAULT_CONFIG);
    }

    /** Stone over bedrock at y 1, two ores, water at y 2 and a row of stone at y 5. */
    private TestGame quarry() {
        // Bedrock at y 0 is covered by a full layer at y 1, with two ores placed in that layer and
        // water at 1, 2, 1.
        game.layer(0, class_2246.field_9987).layer(1, class_2246.field_10340)
                .set(2, 1, 2, class_2246.field_10212).set(3, 1, 3, class_2246.field_10442)
                .set(1, 2, 1, class_2246.field_10382);
        for (int x = 0; x < 16; x++) {
            game.set(x, 5, 0, class_2246.field_10340);
        }
        // The block at 6, 9, 6 sits one above the eater's level and is expected to survive as part
        // of the safe area.
        return game.set(6, 9, 6, class_2246.field_10340)
                .set(8, 8, 8, ModBlocks.CHUNK_EATER_MK1).set(9, 8, 8, class_2246.field_10034).join();
    }

    @Test
    void startMinesTheAreaTopDownIntoTheChest() {
        quarry().openScreen();
        game.client.clickButton("Start");
        game.tick();

        // Mk I mines 8 blocks a tick, the highest layer first, x fastest.
        assertEquals(8, game.eater().blocksMined);
        // The row at y 5 is the highest minable layer, so the first tick's 8 blocks are x 0 to 7
        // of that row and x 8 to 15 are still there.
        for (int x = 0; x < 16; x++) {
            assertEquals(x < 8, game.world.method_8320(new class_2338(x, 5, 0)).method_26215(), "x " + x);
        }

        game.tickUntil("DONE");
        assertEquals("Finished mining", game.eater().latestLog());
        // 16 for the y 5 row, 256 for the y 1 layer, and 1 for the water; the safe-area block is
        // not counted.
        assertEquals(16 + 256 + 1, game.eater().blocksMined);
        // 16 row blocks plus the 254 layer blocks that are not ores give 270 of this drop.
        assertEquals(270, game.inChest(class_1802.field_20412));
        assertEquals(1, game.inChest(class_1802.field_33400));
        assertEquals(1, game.inChest(class_1802.field_8477));
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                assertTrue(game.world.method_8320(new class_2338(x, 1, z)).method_26215());
                assertSame(class_2246.field_9987, game.world.method_8320(new class_2338(x, 0, z)).method_26204());
            }
        }
        assertTrue(game.world.method_8320(new class_2338(1, 2, 1)).method_26215(), "water removed");
        assertSame(class_2246.field_10340, game.world.method_8320(new class_2338(6, 9, 6)).method_26204(), "safe area kept");
        // Stone, and the ores, go to the player who pressed Start; water is no block mined.
        assertEquals(270, game.client.serverPlayer().method_14248().method_15025(class_3468.field_15427.method_14956(class_2246.field_10340)));
        assertEquals(1, game.client.serverPlayer().method_14248().method_15025(class_3468.field_15427.method_14956(class_2246.field_10442)));
        assertTrue(game.screen().contains("Status: DONE   Progress: 100%"));
    }

    @Test
    void withoutStorageTheEaterWaits() {
        game.layer(1, class_2246.field_10340).set(8, 8, 8, ModBlocks.CHUNK_EATER_MK1).join();

        game.send("start", "");
        game.tick();

        assertEquals("STORAGE_MISSING", game.eater().modeName());
        assertEquals("Waiting: add storage", game.eater().latestLog());
        assertEquals(0, game.eater().blocksMined);
    }

    @Test
    void aFullChestStopsMiningUntilThereIsRoom() throws Exception {
        // statRefreshTicks is set to 20 before the quarry is built, so the refresh timing in this
        // test is fixed.
        TestGame.config(List.of("statRefreshTicks=20"));
        quarry();
        game.send("start", "");
        class_1799 pickaxe = new class_1799(class_1802.field_8377);
        // Slots 1 to 26 get pickaxe stacks and slot 0 a stack of 64 of the drop, leaving the chest
        // with no room for more drops.
        for (int slot = 1; slot < 27; slot++) {
            game.chest().method_5447(slot, pickaxe.method_7972());
        }
        game.chest().method_5447(0, new class_1799(class_1802.field_20412, 64));

        game.tick();
        assertEquals("Waiting: storage full", game.eater().latestLog());
        int mined = game.eater().blocksMined;
        game.tick();
        // A second tick while still full mines nothing more.
        assertEquals(mined, game.eater().blocksMined);

        // Once slots are emptied, the eater resumes on its own and the log says so.
        for (int slot = 1; slot < 27; slot++) {
            game.chest().method_5447(slot, class_1799.field_8037);
        }
        game.tickUntil("RUNNING");
        assertEquals("Auto-resumed: ready again", game.eater().latestLog());
        game.tickUntil("DONE");
        // No block is left behind where the chest ran full.
        assertEquals(16 + 256 + 1, game.eater().blocksMined);
    }

    @Test
    void aContainerWhoseItemsDoNotAllFitWaitsWithNothingStored() {
        // A second chest placed at 1, 1, 1 inside the mined area holds two items, so mining it
        // yields three stacks.
        game.set(1, 1, 1, class_2246.field_10034).set(8, 8, 8, ModBlocks.CHUNK_EATER_MK1).set(9, 8, 8, class_2246.field_10034).join();
        class_1263 mined = (class_1263) game.world.method_8321(new class_2338(1, 1, 1));
        mined.method_5447(0, new class_1799(class_1802.field_8477));
        mined.method_5447(1, new class_1799(class_1802.field_8713));
        for (int slot = 1; slot < 27; slot++) {
            game.chest().method_5447(slot, new class_1799(class_1802.field_8377));
        }

        // One free slot holds any one of the chest, the diamond and the coal, but not all three.
        game.send("start", "");
        // Three stacks against one free slot make the eater wait at once, without a tick, before
        // anything is stored.
        assertEquals("Waiting: storage full", game.eater().latestLog());
        assertEquals(0, game.inChest(class_2246.field_10034));

        for (int slot = 1; slot < 27; slot++) {
            game.chest().method_5447(slot, class_1799.field_8037);
        }
        game.tickUntil("DONE");
        // After room is made the container block is gone and it and both of its items are in the
        // storage chest.
        assertTrue(game.world.method_8320(new class_2338(1, 1, 1)).method_26215());
        assertEquals(1, game.inChest(class_2246.field_10034));
        assertEquals(1, game.inChest(class_1802.field_8477));
        assertEquals(1, game.inChest(class_1802.field_8713));
    }

    @Test
    void pauseHoldsAndStopResets() {
        // Pause keeps the count as it was; stop returns to IDLE and sets the count back to 0.
        quarry();
        game.send("start", "");
        game.send("pause", "");
        int mined = game.eater().blocksMined;
        game.tick();
        assertEquals("PAUSED", game.eater().modeName());
        assertEquals(mined, game.eater().blocksMined);

        game.send("stop", "");
        assertEquals("IDLE", game.eater().modeName());
        assertEquals(0, game.eater().blocksMined);
        assertEquals("Stopped and reset progress", game.eater().latestLog());
    }
}
