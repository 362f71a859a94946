/*
 * Client entry point that registers receivers for the two open-screen packets. Each handler defers
 * the work through the client's execute. There it calls method_1507 with a new screen: a
 * ChunkEaterScreen for the position in the payload, or a ChunktilsRecipeBookScreen, which needs no
 * data.
 */
package com.obbelix.chunktils.client;

import com.obbelix.chunktils.client.gui.ChunkEaterScreen;
import com.obbelix.chunktils.client.gui.ChunktilsRecipeBookScreen;
import com.obbelix.chunktils.net.OpenChunkEaterScreenPayload;
import com.obbelix.chunktils.net.OpenRecipeBookPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class ChunktilsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(OpenChunkEaterScreenPayload.TYPE, (payload, context) ->
                context.client().execute(() -> context.client().method_1507(new ChunkEaterScreen(payload.pos()))));
        ClientPlayNetworking.registerGlobalReceiver(OpenRecipeBookPayload.TYPE, (payload, context) ->
                context.client().execute(() -> context.client().method_1507(new ChunktilsRecipeBookScreen())));
    }
}
