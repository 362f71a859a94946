/*
 * Opens the recipe book from the hotbar and checks the screen's title, the five-page wrap, Close,
 * and that each page's drawn grid and result match the shaped recipe JSON shipped with the mod.
 */
package com.obbelix.chunktils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbelix.chunktils.client.gui.ChunktilsRecipeBookScreen;
import com.obbelix.chunktils.registry.ModItems;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class RecipeBookTest {
    private final TestGame game = new TestGame().join();

    private void openBook() {
        game.client.field_1724.method_31548().method_5447(3, new class_1799(ModItems.RECIPE_BOOK));
        game.client.field_1724.method_31548().field_7545 = 3;
        // The client-side use must report field_21466 on the client; the screen itself appears
        // only after the tick, when the server's packet is handled.
        assertEquals(class_1269.field_21466, game.client.useItem().method_5467());
        game.client.tick();
    }

    @Test
    void usingTheBookOpensTheRecipeScreen() {
        openBook();

        assertInstanceOf(ChunktilsRecipeBookScreen.class, game.client.field_1755);
        assertTrue(game.screen().startsWith("Chunktils Recipe Book\nEater Core\n"), game.screen());
    }

    @Test
    void nextAndBackWrapAroundTheFivePagesAndCloseCloses() {
        openBook();
        assertTrue(game.screen().contains("1 / 5"));

        // Back from page 1 wraps to page 5, and Next from page 5 wraps to page 1.
        game.client.clickButton("< Back");
        assertTrue(game.screen().contains("Recipe Book\n"));
        assertTrue(game.screen().contains("5 / 5"));
        game.client.clickButton("Next >");
        assertTrue(game.screen().contains("1 / 5"));

        game.client.clickButton("Close");
        assertNull(game.client.field_1755);
    }

    /** Each page shows its recipe's 3x3 grid, row by row, and the recipe's result. */
    @Test
    void everyRecipeMatchesItsPage() throws Exception {
        openBook();
        Set<String> results = new HashSet<>();
        for (int page = 0; page < 5; page++) {
            // Item slots are drawn as bracketed text, and the last of them on each page is the
            // output slot.
            List<class_332.Drawn> items = game.client.render().drawn().stream().filter(d -> d.text().startsWith("[")).toList();
            class_332.Drawn output = items.get(items.size() - 1);
            String[] grid = new String[9];
            for (class_332.Drawn item : items.subList(0, items.size() - 1)) {
                // The output slot sits 126 right of the grid and 20 down; items are drawn 2 in.
                int column = (item.x() - (output.x() - 126)) / 20;
                // With the output at x 200 the grid starts at 74, so an item drawn at 116 gives
                // (116 - 74) / 20 = 2 by integer division, the third column; the 2-pixel inset is
                // dropped the same way.
                int row = (item.y() - (output.y() - 20)) / 20;
                grid[row * 3 + column] = id(item);
            }

            // The output id minus its "chunktils:" prefix names the recipe file to load.
            JsonObject recipe = recipe(id(output).substring("chunktils:".length()));
            assertEquals("minecraft:crafting_shaped", recipe.get("type").getAsString());
            String[] expected = new String[9];
            for (int row = 0; row < 3; row++) {
                String line = recipe.getAsJsonArray("pattern").get(row).getAsString();
                for (int column = 0; column < 3; column++) {
                    char key = line.charAt(column);
                    // A space in the pattern is an empty cell, expected as null just like an
                    // unfilled grid entry.
                    expected[row * 3 + column] = key == ' ' ? null : recipe.getAsJsonObject("key").getAsJsonObject(String.valueOf(key)).get("item").getAsString();
                }
            }
            assertEquals(Arrays.asList(expected), Arrays.asList(grid), id(output));
            assertEquals(id(output), recipe.getAsJsonObject("result").get("id").getAsString());
            results.add(id(output));
            game.client.clickButton("Next >");
        }
        // Five different results prove each page shows a different recipe.
        assertEquals(Set.of("chunktils:eater_core", "chunktils:chunk_eater_mk1", "chunktils:chunk_eater_mk2",
                "chunktils:chunk_eater_mk3", "chunktils:recipe_book"), results);
    }

    /** "[1 minecraft:stone]" gives minecraft:stone. */
    private static String id(class_332.Drawn item) {
        return item.text().substring(item.text().indexOf(' ') + 1, item.text().length() - 1);
    }

    private static JsonObject recipe(String name) throws Exception {
        // The recipe is read from the classpath under /data/chunktils/recipe/, so the resources
        // must be on the test classpath.
        try (Reader reader = new InputStreamReader(RecipeBookTest.class.getResourceAsStream("/data/chunktils/recipe/" + name + ".json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
