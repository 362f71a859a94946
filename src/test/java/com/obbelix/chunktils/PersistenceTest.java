/*
 * Saves and reloads a running Mk III and checks that mode, area, filter, filter mode, logs,
 * counters and the mining cursor all survive, then that the client's copy of the eater shows what
 * the server sent.
 */
package com.obbelix.chunktils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.obbelix.chunktils.block.ChunkEaterBlockEntity;
import com.obbelix.chunktils.registry.ModBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class PersistenceTest {
    private final TestGame game = new TestGame();

    @Test
    void saveAndLoadKeepTheEaterAndTheClientShowsWhatTheServerSent() {
        // Two full layers give the 512 blocks to mine.
        game.layer(1, class_2246.field_10340).layer(2, class_2246.field_10340)
                .set(8, 8, 8, ModBlocks.CHUNK_EATER_MK3).set(9, 8, 8, class_2246.field_10034).join();
        game.send("cycleArea", "");
        game.send("addFilter", "diamond");
        game.send("filterMode", "");
        game.send("start", "");
        ChunkEaterBlockEntity before = game.eater();

        // Reloading builds a new block entity, which assertNotSame proves, so every value checked
        // below came through the save.
        game.world.saveAndLoad();

        ChunkEaterBlockEntity after = game.eater();
        assertNotSame(before, after);
        assertEquals("RUNNING", after.modeName());
        assertEquals("3x3", after.selectedAreaLabel());
        assertEquals("drop:minecraft:diamond", after.filterSummary());
        assertEquals(true, after.whitelistMode());
        assertEquals("Started mining", after.latestLog());
        assertEquals("Filter mode: store only matching", after.logLine3);
        assertEquals(48, after.blocksMined);
        assertEquals(512, after.blocksToMine);
        assertEquals(512, after.filteredBlocks);

        // The cursor is kept: a block put back where mining has passed stays.
        game.set(0, 2, 0, class_2246.field_10340);
        game.tick();
        // 0, 2, 0 is first in mining order, top layer with x fastest, so after 48 blocks the
        // cursor is past it and the block put back stays; one tick adds another 48, making 96.
        assertSame(class_2246.field_10340, game.world.method_8320(new class_2338(0, 2, 0)).method_26204());
        assertEquals(96, after.blocksMined);

        game.send("pause", "");
        // After the pause the client-side entity shows the same mode, area, filter and counters as
        // the server.
        ChunkEaterBlockEntity shown = game.clientEater();
        assertEquals("PAUSED", shown.modeName());
        assertEquals("3x3", shown.selectedAreaLabel());
        assertEquals("drop:minecraft:diamond", shown.filterSummary());
        assertEquals(after.blocksMined, shown.blocksMined);
        assertEquals(512, shown.blocksToMine);
    }
}
