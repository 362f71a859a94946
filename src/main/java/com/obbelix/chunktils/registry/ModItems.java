/*
 * Registers two items during static initialization: a plain class_1792 under eater_core and a
 * RecipeBookItem under recipe_book.
 */
package com.obbelix.chunktils.registry;

import com.obbelix.chunktils.Chunktils;
import com.obbelix.chunktils.item.RecipeBookItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class ModItems {
    private ModItems() {
    }

    public static final class_1792 EATER_CORE = class_2378.method_10230(
            class_7923.field_41178,
            Chunktils.id("eater_core"),
            new class_1792(new class_1792.class_1793())
    );

    public static final class_1792 RECIPE_BOOK = class_2378.method_10230(
            class_7923.field_41178,
            Chunktils.id("recipe_book"),
            new RecipeBookItem(new class_1792.class_1793().method_7889(1))
    );

    /**
     * Calling it only forces class initialization, which performs both registrations.
     */
    public static void register() {
    }
}
