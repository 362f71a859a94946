/*
 * Three tiers, each with an id, a display name, a base chunk radius and a per-tick rate. The
 * radius is capped by ChunktilsConfig.maxChunkRadius, and the rate is read on each call from the
 * config field for that tier.
 */
package com.obbelix.chunktils.block;

import com.obbelix.chunktils.ChunktilsConfig;

public enum ChunkEaterTier {
    MK1("chunk_eater_mk1", "Chunk Eater Mk I", 0, 8),
    MK2("chunk_eater_mk2", "Chunk Eater Mk II", 1, 24),
    MK3("chunk_eater_mk3", "Chunk Eater Mk III", 2, 48);

    private final String id;
    private final String displayName;
    private final int chunkRadius;
    private final int blocksPerTick;

    ChunkEaterTier(String id, String displayName, int chunkRadius, int blocksPerTick) {
        this.id = id;
        this.displayName = displayName;
        this.chunkRadius = chunkRadius;
        this.blocksPerTick = blocksPerTick;
    }

    public String id() {
        return id;
    }

    public String displayName() {
        return displayName;
    }

    public int chunkRadius() {
        // The config cap wins when lower: MK3 with maxChunkRadius 1 gives radius 1.
        return Math.min(chunkRadius, ChunktilsConfig.maxChunkRadius);
    }

    public int blocksPerTick() {
        return switch (this) {
            case MK1 -> ChunktilsConfig.mk1BlocksPerTick;
            case MK2 -> ChunktilsConfig.mk2BlocksPerTick;
            case MK3 -> ChunktilsConfig.mk3BlocksPerTick;
        };
    }

    public int chunkWidth() {
        // Side length of the square in chunks: radius 2 gives 5, which is 25 chunks, and radius 0
        // gives 1.
        return chunkRadius() * 2 + 1;
    }
}
