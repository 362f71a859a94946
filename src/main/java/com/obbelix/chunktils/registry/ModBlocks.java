/*
 * Creates the three chunk eater tiers as static fields, each registered as a block and as a
 * class_1747 under its tier id. It then builds one ChunkEaterBlockEntity type shared by all three
 * tiers.
 */
package com.obbelix.chunktils.registry;

import com.obbelix.chunktils.Chunktils;
import com.obbelix.chunktils.block.ChunkEaterBlock;
import com.obbelix.chunktils.block.ChunkEaterBlockEntity;
import com.obbelix.chunktils.block.ChunkEaterTier;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {
    private ModBlocks() {
    }

    public static final ChunkEaterBlock CHUNK_EATER_MK1 = registerChunkEater(ChunkEaterTier.MK1);
    public static final ChunkEaterBlock CHUNK_EATER_MK2 = registerChunkEater(ChunkEaterTier.MK2);
    public static final ChunkEaterBlock CHUNK_EATER_MK3 = registerChunkEater(ChunkEaterTier.MK3);

    /**
     * Must stay below the three block fields: Java initializes static fields in source order, so
     * moving it up would hand the builder null blocks.
     */
    public static final class_2591<ChunkEaterBlockEntity> CHUNK_EATER_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            Chunktils.id("chunk_eater"),
            FabricBlockEntityTypeBuilder.create(ChunkEaterBlockEntity::new,
                    new class_2248[]{CHUNK_EATER_MK1, CHUNK_EATER_MK2, CHUNK_EATER_MK3}).build()
    );

    private static ChunkEaterBlock registerChunkEater(ChunkEaterTier tier) {
        ChunkEaterBlock block = new ChunkEaterBlock(
                class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(5.0F, 8.0F).method_29292(),
                tier
        );

        // One tier id keys both the block and its class_1747, each in its own registry.
        class_2378.method_10230(class_7923.field_41175, Chunktils.id(tier.id()), block);
        class_2378.method_10230(class_7923.field_41178, Chunktils.id(tier.id()), new class_1747(block, new class_1792.class_1793()));
        return block;
    }

    /**
     * Invoking it forces the class to initialize, which is when the registrations above run.
     */
    public static void register() {
    }
}
