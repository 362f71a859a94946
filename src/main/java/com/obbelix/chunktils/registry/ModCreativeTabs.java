/*
 * Builds and registers one class_1761 under chunktils_tab when register() runs, with an EATER_CORE
 * stack as its icon and the mod's items and chunk eaters as its entries.
 */
package com.obbelix.chunktils.registry;

import com.obbelix.chunktils.Chunktils;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class ModCreativeTabs {
    /**
     * Stays null until register() runs, so reading it earlier yields null.
     */
    public static class_1761 CHUNKTILS_TAB;

    private ModCreativeTabs() {
    }

    public static void register() {
        CHUNKTILS_TAB = class_2378.method_10230(
                class_7923.field_44687,
                Chunktils.id("chunktils_tab"),
                class_1761.method_47307(class_1761.class_7915.field_41049, 0)
                        .method_47321(class_2561.method_43471("itemGroup.chunktils"))
                        .method_47320(() -> new class_1799(ModItems.EATER_CORE))
                        .method_47317((parameters, output) -> {
                            // Entries are added in this order, recipe book first and MK3 eater
                            // last; the lambda runs only when method_47317 calls it, not when
                            // register() does.
                            output.method_45421(ModItems.RECIPE_BOOK);
                            output.method_45421(ModItems.EATER_CORE);
                            output.method_45421(ModBlocks.CHUNK_EATER_MK1);
                            output.method_45421(ModBlocks.CHUNK_EATER_MK2);
                            output.method_45421(ModBlocks.CHUNK_EATER_MK3);
                        })
                        .method_47324()
        );
    }
}
