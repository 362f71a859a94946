/*
 * Turns using the item into a request for the client to open the recipe book: on the server, the
 * player gets an OpenRecipeBookPayload over Fabric's play networking, while the client side sends
 * nothing and only reports the result.
 */
package com.obbelix.chunktils.item;

import com.obbelix.chunktils.net.OpenRecipeBookPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class RecipeBookItem extends class_1792 {
    public RecipeBookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Only the server acts, as ChunkEaterBlock does on use.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The instanceof check also gives the class_3222 that ServerPlayNetworking.send needs.
        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, new OpenRecipeBookPayload());
        }
        // The stack in the hand is returned unchanged, so nothing is used up; passing field_9236
        // lets client and server give different results for the same use.
        return class_1271.method_29237(user.method_5998(hand), world.field_9236);
    }
}
