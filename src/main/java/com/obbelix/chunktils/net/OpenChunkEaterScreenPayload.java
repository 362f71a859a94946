/*
 * A server-to-client message carrying a single block position and nothing else. CODEC writes and
 * reads just that position, and method_56479 returns TYPE, the id that ChunktilsNetworking
 * registers for server-to-client use.
 */
package com.obbelix.chunktils.net;

import com.obbelix.chunktils.Chunktils;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenChunkEaterScreenPayload(class_2338 pos) implements class_8710 {
    public static final class_8710.class_9154<OpenChunkEaterScreenPayload> TYPE = new class_8710.class_9154<>(Chunktils.id("open_chunk_eater_screen"));
    public static final class_9139<class_9129, OpenChunkEaterScreenPayload> CODEC = new class_9139<>() {
        @Override
        public OpenChunkEaterScreenPayload decode(class_9129 buf) {
            return new OpenChunkEaterScreenPayload(buf.method_10811());
        }

        @Override
        public void encode(class_9129 buf, OpenChunkEaterScreenPayload payload) {
            buf.method_10807(payload.pos());
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
