/*
 * A client-to-server message naming a block position, a command and a data argument. CODEC writes
 * pos, then command capped at 128 characters, then data capped at 512. decode reads them back in
 * that order with the same caps, so both sides must change together. method_56479 returns TYPE,
 * under which ChunktilsNetworking registers CODEC.
 */
package com.obbelix.chunktils.net;

import com.obbelix.chunktils.Chunktils;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ChunkEaterCommandPayload(class_2338 pos, String command, String data) implements class_8710 {
    public static final class_8710.class_9154<ChunkEaterCommandPayload> TYPE = new class_8710.class_9154<>(Chunktils.id("chunk_eater_command"));
    public static final class_9139<class_9129, ChunkEaterCommandPayload> CODEC = new class_9139<>() {
        @Override
        public ChunkEaterCommandPayload decode(class_9129 buf) {
            return new ChunkEaterCommandPayload(buf.method_10811(), buf.method_10800(128), buf.method_10800(512));
        }

        @Override
        public void encode(class_9129 buf, ChunkEaterCommandPayload payload) {
            buf.method_10807(payload.pos());
            buf.method_10788(payload.command(), 128);
            buf.method_10788(payload.data(), 512);
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
