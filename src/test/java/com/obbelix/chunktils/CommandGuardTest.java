/*
 * Sends eater commands that must be refused: at the eater the test calls unloaded, at the chest
 * beside the main eater, and from a player moved away from the main eater.
 */
package com.obbelix.chunktils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obbelix.chunktils.block.ChunkEaterBlockEntity;
import com.obbelix.chunktils.registry.ModBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class CommandGuardTest {
    @Test
    void commandsForUnloadedFarOrOtherBlocksChangeNothing() {
        TestGame game = new TestGame();
        class_2338 unloaded = new class_2338(400, 8, 8);
        game.layer(1, class_2246.field_10340).set(8, 8, 8, ModBlocks.CHUNK_EATER_MK1).set(9, 8, 8, class_2246.field_10034)
                .set(400, 8, 8, ModBlocks.CHUNK_EATER_MK1).join();

        // That eater keeps no filter after the addFilter.
        game.send(unloaded, "addFilter", "stone");
        assertEquals("None", ((ChunkEaterBlockEntity) game.world.method_8321(unloaded)).filterSummary());

        game.send(TestGame.CHEST, "start", "");
        // At x 30.5 the player is 22 blocks from the eater at x 8, and the start sent from there
        // leaves the eater IDLE with its log at Ready and the chest empty.
        game.client.serverPlayer().method_5814(30.5, 9, 8.5);
        game.send("start", "");
        game.tick();
        assertEquals("IDLE", game.eater().modeName());
        assertEquals("Ready", game.eater().latestLog());
        assertEquals(0, game.inChest(class_2246.field_10340));
    }
}
