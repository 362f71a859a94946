/*
 * Block that carries a ChunkEaterTier and creates a ChunkEaterBlockEntity at its position. When a
 * server player uses it on the server, it has the block entity refresh its stats and then sends
 * that player a packet holding the position. ChunktilsClient answers that packet by opening the
 * chunk eater screen. Ticking runs only on the server, through ChunkEaterBlockEntity.serverTick.
 */
package com.obbelix.chunktils.block;

import com.mojang.serialization.MapCodec;
import com.obbelix.chunktils.net.OpenChunkEaterScreenPayload;
import com.obbelix.chunktils.registry.ModBlocks;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class ChunkEaterBlock extends class_2237 {
    /**
     * The codec rebuilds the block as MK1 whatever tier the registered instance has.
     */
    public static final MapCodec<ChunkEaterBlock> CODEC = method_54094(properties -> new ChunkEaterBlock(properties, ChunkEaterTier.MK1));
    private final ChunkEaterTier tier;

    public ChunkEaterBlock(class_4970.class_2251 properties, ChunkEaterTier tier) {
        super(properties);
        this.tier = tier;
    }

    public ChunkEaterTier tier() {
        return tier;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // The block entity receives only position and state, not the tier.
        return new ChunkEaterBlockEntity(pos, state);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // All three checks must pass, or nothing happens: server side, a server player, and a
        // ChunkEaterBlockEntity at pos. Stats are refreshed before the open packet is sent.
        if (!level.field_9236 && player instanceof class_3222 serverPlayer && level.method_8321(pos) instanceof ChunkEaterBlockEntity eater) {
            eater.refreshStats();
            ServerPlayNetworking.send(serverPlayer, new OpenChunkEaterScreenPayload(pos));
        }
        // The result depends only on the side running the call, so use is reported the same way
        // even when the server-side checks fail.
        return class_1269.method_29236(level.field_9236);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // There is no ticker on the client. The helper gives a ticker only when type matches the
        // chunk eater entity type.
        return level.field_9236 ? null : method_31618(type, ModBlocks.CHUNK_EATER_BLOCK_ENTITY, (tickLevel, tickPos, tickState, blockEntity) ->
                ChunkEaterBlockEntity.serverTick(tickLevel, tickPos, tickState, blockEntity));
    }
}
