/*
 * Checks how filter text is turned into ids, which entries are refused, and what void mode and
 * store-only mode put in the chest after a full run over a one-layer quarry.
 */
package com.obbelix.chunktils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obbelix.chunktils.registry.ModBlocks;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class FilterTest {
    private final TestGame game = new TestGame();

    /** Stone with two iron ores, a diamond ore and a log; the logs tag holds the log. */
    private TestGame quarry() {
        // The logs tag is bound to the single log block, so "#logs" resolves to something that is
        // in the quarry.
        class_7923.field_41175.bindTag(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("logs")), List.of(class_2246.field_10431));
        return game.layer(1, class_2246.field_10340).set(2, 1, 2, class_2246.field_10212).set(3, 1, 3, class_2246.field_10442)
                .set(4, 1, 4, class_2246.field_10431).set(5, 1, 5, class_2246.field_29027).set(8, 8, 8, ModBlocks.CHUNK_EATER_MK1).set(9, 8, 8, class_2246.field_10034).join();
    }

    private Set<String> filters() {
        return Set.of(game.eater().filterSummary().split(", "));
    }

    @Test
    void filterTextIsNormalisedAndUnknownIdsAreRefused() {
        game.set(8, 8, 8, ModBlocks.CHUNK_EATER_MK1).join();
        // " #Logs " is trimmed and lower-cased to a tag, "item:diamond" and bare "stone" both
        // become drop: ids, and the unknown ids and "a b" are refused, leaving three filters.
        for (String text : List.of(" #Logs ", "item:diamond", "stone", "no_such_item", "block:minecraft:nope", "a b")) {
            game.send("addFilter", text);
        }
        assertEquals(Set.of("tag:minecraft:logs", "drop:minecraft:diamond", "drop:minecraft:stone"), filters());

        // Removal goes through the same normalising, so "minecraft:stone" finds
        // drop:minecraft:stone.
        game.send("removeFilter", "minecraft:stone");
        assertEquals(Set.of("tag:minecraft:logs", "drop:minecraft:diamond"), filters());
    }

    @Test
    void voidModeDropsWhatMatches() {
        quarry();
        game.send("addFilter", "stone");
        game.send("addFilter", "#logs");
        // The layer holds 256 blocks; four are replaced by set blocks, leaving 252 that match
        // stone, plus the one log that matches the tag.
        assertEquals(252 + 1, game.eater().filteredBlocks);

        game.send("start", "");
        game.tickUntil("DONE");
        // In void mode the matching stone drop and the log never reach the chest, while the two
        // iron ores and the diamond ore are stored.
        assertEquals(0, game.inChest(class_1802.field_20412));
        assertEquals(0, game.inChest(class_2246.field_10431));
        assertEquals(2, game.inChest(class_1802.field_33400));
        assertEquals(1, game.inChest(class_1802.field_8477));
        // Blocks that were voided still count, so all 256 blocks of the layer are counted as
        // mined.
        assertEquals(256, game.eater().blocksMined);
    }

    @Test
    void storeOnlyModeKeepsWhatMatchesAndAnOreMatchesItsRawItem() {
        quarry();
        game.send("addFilter", "block:minecraft:iron_ore");
        game.send("filterMode", "");
        // One filterMode command switches from void to store only.
        assertEquals("Filter mode: store only matching", game.eater().latestLog());

        game.send("start", "");
        game.tickUntil("DONE");
        // The deepslate ore's raw iron matches too, as one family.
        assertEquals(2, game.inChest(class_1802.field_33400));
        assertEquals(0, game.inChest(class_1802.field_20412));
        assertEquals(0, game.inChest(class_1802.field_8477));
        assertEquals(0, game.inChest(class_2246.field_10431));
    }
}
