/*
 * Checks how config values from the file reach the tiers and ChunktilsConfig, how bad values are
 * handled, and that the file is written back with every key.
 */
package com.obbelix.chunktils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbelix.chunktils.block.ChunkEaterTier;

import java.io.Reader;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @AfterEach
    void restoreConfig() throws Exception {
        TestGame.config(TestGame.DEFAULT_CONFIG);
    }

    @Test
    void fileValuesTakeEffectAndBadOnesFallBackOrClamp() throws Exception {
        TestGame.loadMods();
        // "abc" is no number and falls back to 24, 99999 is capped at 4096, "no" reads as false,
        // "YES" as true, and statRefreshTicks 5 comes out as 20.
        TestGame.config(List.of("maxChunkRadius=1", "mk1BlocksPerTick=3", "mk2BlocksPerTick=abc",
                "mk3BlocksPerTick=99999", "liquidSealingAllowed=no", "requireEnoughStorageToStart=YES",
                "statRefreshTicks=5"));

        assertEquals(1, ChunkEaterTier.MK3.chunkRadius());
        assertEquals(0, ChunkEaterTier.MK1.chunkRadius());
        assertEquals(3, ChunkEaterTier.MK1.blocksPerTick());
        assertEquals(24, ChunkEaterTier.MK2.blocksPerTick());
        assertEquals(4096, ChunkEaterTier.MK3.blocksPerTick());
        assertFalse(ChunktilsConfig.liquidSealingAllowed);
        assertTrue(ChunktilsConfig.requireEnoughStorageToStart);
        assertEquals(20, ChunktilsConfig.statRefreshTicks);

        // The file is rewritten with the values in use, missing keys included.
        Properties written = new Properties();
        try (Reader reader = Files.newBufferedReader(TestGame.configFile())) {
            written.load(reader);
        }
        assertEquals("24", written.getProperty("mk2BlocksPerTick"));
        assertEquals("4096", written.getProperty("mk3BlocksPerTick"));
        assertEquals("false", written.getProperty("liquidSealingAllowed"));
        assertEquals("20", written.getProperty("statRefreshTicks"));
        assertEquals("true", written.getProperty("autoResumeWhenStorageFixed"));

        // A cap of 7 is above Mk III's own radius, so Mk III stays at 2.
        TestGame.config(List.of("maxChunkRadius=7"));
        assertEquals(2, ChunkEaterTier.MK3.chunkRadius());
    }
}
