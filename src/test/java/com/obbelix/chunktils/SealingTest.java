/*
 * Checks that a chunk eater seals liquids in the ring just outside its chunk before mining, and
 * that config can forbid it. Both tests build one world through pool and drive the eater only by
 * commands and ticks. The first starts twice, waiting until the chest holds seal items. The second
 * mines with sealing refused.
 */
package com.obbelix.chunktils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.obbelix.chunktils.registry.ModBlocks;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SealingTest {
    private final TestGame game = new TestGame();

    @AfterEach
    void restoreConfig() throws Exception {
        // The config file outlives a test, so without this reset the sealing ban set in
        // configCanForbidSealing would reach later tests.
        TestGame.config(TestGame.DEFAULT_CONFIG);
    }

    /** One stone to mine, and water and lava just outside the area, in its border ring. */
    private TestGame pool() {
        // x of -1 and 16 and z of -1 lie one block past the 0 to 15 span of chunk 0, 0.
        return game.set(0, 1, 0, class_2246.field_10340).set(-1, 2, 5, class_2246.field_10382).set(16, 2, 5, class_2246.field_10382)
                .set(5, 2, -1, class_2246.field_10164).set(8, 8, 8, ModBlocks.CHUNK_EATER_MK1).set(9, 8, 8, class_2246.field_10034).join();
    }

    @Test
    void borderLiquidsAreSealedFromStorageBeforeMining() {
        pool();
        game.send("start", "");
        assertEquals("Waiting: add seal blocks", game.eater().latestLog());
        assertEquals(3, game.eater().liquidBlocksFound);
        assertEquals(3, game.eater().sealBlocksNeeded);

        game.chest().method_5447(0, new class_1799(class_1802.field_8831, 5));
        game.send("start", "");
        for (class_2338 border : List.of(new class_2338(-1, 2, 5), new class_2338(16, 2, 5), new class_2338(5, 2, -1))) {
            assertSame(class_2246.field_10566, game.world.method_8320(border).method_26204());
        }
        // 5 put in, 3 placed on the border, 2 left.
        assertEquals(2, game.inChest(class_1802.field_8831));
        assertEquals("Sealed outer liquids", game.eater().logLine3);
        game.tickUntil("DONE");
        assertEquals(1, game.inChest(class_1802.field_20412));
    }

    @Test
    void configCanForbidSealing() throws Exception {
        TestGame.config(List.of("liquidSealingAllowed=false"));
        pool();
        game.send("seal", "");
        assertEquals("Liquid sealing is disabled by config", game.eater().latestLog());
        game.send("seal", "");
        // A second seal still leaves sealing off.
        assertEquals(false, game.eater().sealLiquids());

        game.send("start", "");
        game.tickUntil("DONE");
        assertSame(class_2246.field_10382, game.world.method_8320(new class_2338(-1, 2, 5)).method_26204());
    }
}
