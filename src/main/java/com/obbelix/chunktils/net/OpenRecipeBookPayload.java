/*
 * A server-to-client signal with no fields, so the payload type alone carries the meaning. encode
 * writes nothing and decode returns a fresh instance, leaving the message body empty;
 * ChunktilsNetworking registers it under TYPE.
 */
package com.obbelix.chunktils.net;

import com.obbelix.chunktils.Chunktils;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenRecipeBookPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenRecipeBookPayload> TYPE = new class_8710.class_9154<>(Chunktils.id("open_recipe_book"));
    public static final class_9139<class_9129, OpenRecipeBookPayload> CODEC = new class_9139<>() {
        @Override
        public OpenRecipeBookPayload decode(class_9129 buf) {
            return new OpenRecipeBookPayload();
        }

        @Override
        public void encode(class_9129 buf, OpenRecipeBookPayload payload) {
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
