/*
 * Registers the mod's three payload types and the server handler for Chunk Eater commands.
 * registerServerReceivers calls registerPayloads before binding the receiver, so the command type
 * and its codec are registered before any handler is attached. Each incoming command is queued on
 * the server, checked against the player's world, distance and block entity, then dispatched by
 * name to a ChunkEaterBlockEntity method.
 */
package com.obbelix.chunktils.net;

import com.obbelix.chunktils.block.ChunkEaterBlockEntity;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2586;
import net.minecraft.class_3222;

public final class ChunktilsNetworking {
    private ChunktilsNetworking() {
    }

    public static void registerPayloads() {
        // Two types go from server to client and one goes from client to server.
        PayloadTypeRegistry.playS2C().register(OpenChunkEaterScreenPayload.TYPE, OpenChunkEaterScreenPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenRecipeBookPayload.TYPE, OpenRecipeBookPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ChunkEaterCommandPayload.TYPE, ChunkEaterCommandPayload.CODEC);
    }

    public static void registerServerReceivers() {
        registerPayloads();

        ServerPlayNetworking.registerGlobalReceiver(ChunkEaterCommandPayload.TYPE, (payload, context) -> {
            // The player is read from the context before queuing, so the task holds the sender
            // directly.
            class_3222 player = context.player();
            context.server().execute(() -> {
                // Drops the command unless method_22340 on the player's world accepts the
                // position.
                if (!player.method_37908().method_22340(payload.pos())) {
                    return;
                }

                // Drops the command when the player's method_5649 value to the block centre (+0.5
                // on each axis) exceeds 128.0.
                if (player.method_5649(payload.pos().method_10263() + 0.5, payload.pos().method_10264() + 0.5, payload.pos().method_10260() + 0.5) > 128.0) {
                    return;
                }

                class_2586 blockEntity = player.method_37908().method_8321(payload.pos());
                if (!(blockEntity instanceof ChunkEaterBlockEntity eater)) {
                    return;
                }

                // Command names are matched exactly. Only addFilter and removeFilter use data,
                // only start receives the player, and unknown names fall to the empty default and
                // are ignored.
                switch (payload.command()) {
                    case "start" -> eater.start(player);
                    case "pause" -> eater.pause();
                    case "stop" -> eater.stop();
                    case "outline" -> eater.toggleOutline();
                    case "seal" -> eater.toggleSealLiquids();
                    case "filterMode" -> eater.toggleFilterMode();
                    case "cycleArea" -> eater.cycleSelectedArea();
                    case "clearFilters" -> eater.clearFilters();
                    case "addFilter" -> eater.addFilter(payload.data());
                    case "removeFilter" -> eater.removeFilter(payload.data());
                    case "refresh" -> eater.refreshStats();
                    default -> {
                    }
                }
            });
        });
    }
}
