/*
 * A client-only screen that pages through five fixed crafting recipes. Each recipe shows as a 3x3
 * ingredient grid, an arrow and an output slot, with short notes beneath. The page list is built
 * once when the screen is constructed, using stack to wrap items and recipe to enforce nine slots.
 * method_25426 adds Back, Next and Close buttons that change the page index, and method_25394
 * reads that index to draw the current page. Both compute the same panel width, so a layout change
 * must be made in both.
 */
package com.obbelix.chunktils.client.gui;

import com.obbelix.chunktils.registry.ModBlocks;
import com.obbelix.chunktils.registry.ModItems;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ChunktilsRecipeBookScreen extends class_437 {
    /**
     * Index into pages, starting at 0; the Back and Next buttons wrap it so it stays within
     * 0..pages.size()-1.
     */
    private int page = 0;
    /**
     * Pages appear in this list order (Eater Core, Mk II, Mk III, Mk I, Recipe Book), which is
     * also the order the page counter shows. Each recipe lists its nine slots row by row from the
     * top left, and the list is immutable.
     */
    private final List<RecipePage> pages = List.of(
            new RecipePage(
                    "Eater Core",
                    recipe(
                            stack(class_2246.field_10201), stack(class_2246.field_10002), stack(class_2246.field_10201),
                            stack(class_1802.field_8449), stack(class_1802.field_8137), stack(class_1802.field_8449),
                            stack(class_2246.field_10201), stack(class_2246.field_10282), stack(class_2246.field_10201)
                    ),
                    stack(ModItems.EATER_CORE),
                    List.of("Core component used in every Chunk Eater recipe.")
            ),
            new RecipePage(
                    "Chunk Eater Mk II",
                    recipe(
                            stack(class_2246.field_10201), stack(class_1802.field_8634), stack(class_2246.field_10201),
                            stack(class_2246.field_10312), stack(ModItems.EATER_CORE), stack(class_2246.field_10312),
                            stack(class_2246.field_10002), stack(ModBlocks.CHUNK_EATER_MK1), stack(class_2246.field_10002)
                    ),
                    stack(ModBlocks.CHUNK_EATER_MK2),
                    List.of("Upgrade recipe for the Mk II Chunk Eater.", "Uses an Eater Core and a Mk I Chunk Eater.")
            ),
            new RecipePage(
                    "Chunk Eater Mk III",
                    recipe(
                            stack(class_1802.field_22020), stack(class_1802.field_8449), stack(class_1802.field_22020),
                            stack(class_2246.field_10201), stack(ModItems.EATER_CORE), stack(class_2246.field_10201),
                            stack(class_2246.field_10002), stack(ModBlocks.CHUNK_EATER_MK2), stack(class_2246.field_10002)
                    ),
                    stack(ModBlocks.CHUNK_EATER_MK3),
                    List.of("Upgrade recipe for the Mk III Chunk Eater.", "Uses an Eater Core and a Mk II Chunk Eater.")
            ),
            new RecipePage(
                    "Chunk Eater Mk I",
                    recipe(
                            stack(class_2246.field_27119), stack(class_2246.field_10312), stack(class_2246.field_27119),
                            stack(class_2246.field_16328), stack(ModItems.EATER_CORE), stack(class_2246.field_16328),
                            stack(class_2246.field_10282), stack(class_1802.field_8377), stack(class_2246.field_10282)
                    ),
                    stack(ModBlocks.CHUNK_EATER_MK1),
                    List.of("Starter Chunk Eater recipe.", "Built with copper, storage, and an Eater Core.")
            ),
            new RecipePage(
                    "Recipe Book",
                    recipe(
                            class_1799.field_8037, stack(class_1802.field_8725), class_1799.field_8037,
                            stack(class_1802.field_8407), stack(class_1802.field_8529), stack(class_1802.field_8407),
                            class_1799.field_8037, stack(class_1802.field_27022), class_1799.field_8037
                    ),
                    stack(ModItems.RECIPE_BOOK),
                    List.of("Craft this book to view all Chunktils recipes in game.")
            )
    );

    public ChunktilsRecipeBookScreen() {
        super(class_2561.method_43471("screen.chunktils.recipe_book"));
    }

    @Override
    protected void method_25426() {
        // Panel width is the window width less 40, held between 270 and 370; for a 427-wide window
        // that is 370, giving left = 28. method_25394 repeats this formula, so the buttons line up
        // with the drawn panel.
        int panelWidth = Math.min(370, Math.max(270, this.field_22789 - 40));
        int left = (this.field_22789 - panelWidth) / 2;
        // Buttons sit 112 below the vertical centre but never closer than 28 to the bottom edge;
        // for height 240, min(212, 232) gives 212.
        int bottom = Math.min(this.field_22790 - 28, this.field_22790 / 2 + 112);
        // A third of the panel's inner width, clamped to 72..100; for a 370 panel (370-24)/3 =
        // 115, so the width is 100.
        int buttonWidth = Math.max(72, Math.min(100, (panelWidth - 24) / 3));

        this.method_37063(class_4185.method_46430(class_2561.method_43470("< Back"), button -> {
            // Adding pages.size() before the modulo keeps the result non-negative, so Back on page
            // 0 of 5 goes to (0-1+5)%5 = 4, the last page.
            this.page = (this.page - 1 + this.pages.size()) % this.pages.size();
        }).method_46434(left + 8, bottom, buttonWidth, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Next >"), button -> {
            // Next on the last page wraps back to 0.
            this.page = (this.page + 1) % this.pages.size();
        }).method_46434(left + panelWidth - buttonWidth - 8, bottom, buttonWidth, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> this.method_25419())
                .method_46434(this.field_22789 / 2 - buttonWidth / 2, bottom, buttonWidth, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // A semi-transparent black wash over the whole window, since the default background is
        // suppressed below.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);

        int panelWidth = Math.min(370, Math.max(270, this.field_22789 - 40));
        // Height is clamped to 210..255 the way width is to 270..370, and the panel is centred
        // both ways.
        int panelHeight = Math.min(255, Math.max(210, this.field_22790 - 40));
        int left = (this.field_22789 - panelWidth) / 2;
        int top = (this.field_22790 - panelHeight) / 2;

        // Three nested fills, each inset further, give an outer border, a brown frame and the
        // parchment-coloured page.
        context.method_25294(left, top, left + panelWidth, top + panelHeight, 0xEE1E1E1E);
        context.method_25294(left + 2, top + 2, left + panelWidth - 2, top + panelHeight - 2, 0xEE3A2A1A);
        context.method_25294(left + 6, top + 6, left + panelWidth - 6, top + panelHeight - 6, 0xFFF3E6C8);

        RecipePage current = this.pages.get(this.page);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, top + 13, 0x3F2612);
        context.method_27534(this.field_22793, class_2561.method_43470(current.title), this.field_22789 / 2, top + 31, 0x5E3516);

        // Centres a 164-wide recipe block in the panel but never nearer than 18 to its left edge;
        // for a 370 panel the grid starts 103 in.
        int gridX = left + Math.max(18, (panelWidth - 164) / 2);
        int gridY = top + 54;
        drawRecipe(context, current, gridX, gridY);

        // Notes start 66 below the grid top, just past its three 20-pixel rows.
        int y = gridY + 66;
        for (String line : current.notes) {
            // Stops once a line would fall within 50 of the panel bottom, keeping notes clear of
            // the page counter 42 above it. Extra notes are dropped, not wrapped.
            if (y > top + panelHeight - 50) {
                break;
            }

            // Each note is cut to the panel width less 36, matching an 18-pixel margin on both
            // sides; lines are spaced 11 apart.
            context.method_51433(this.field_22793, trimToWidth(line, panelWidth - 36), left + 18, y, 0x3F2612, false);
            y += 11;
        }

        // Shows the one-based page number, e.g. 1 / 5 for index 0.
        context.method_27534(this.field_22793, class_2561.method_43470((this.page + 1) + " / " + this.pages.size()),
                this.field_22789 / 2, top + panelHeight - 42, 0x5E3516);

        // Called after the panel so that what the superclass draws, including the added buttons,
        // lands on top of it.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    // The default background, blur and darkening are suppressed; the panel is drawn in method_25394.
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * These bodies are empty, like method_25420, so the calls do nothing.
     */
    protected void method_57734(float delta) {
    }

    protected void method_57735(class_332 context) {
    }

    protected void method_57736(class_332 context, int x, int y, int width, int height) {
    }

    public void method_52752(class_332 context) {
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Slot i goes at column i % 3 and row i / 3 in 20-pixel steps, so slot 5 lands at (x+40,
     * y+20), and items are inset 2 pixels. This needs nine ingredient entries, which recipe
     * guarantees.
     */
    private void drawRecipe(class_332 context, RecipePage recipe, int x, int y) {
        int slot = 20;
        for (int i = 0; i < 9; i++) {
            int sx = x + (i % 3) * slot;
            int sy = y + (i / 3) * slot;
            this.drawSlot(context, sx, sy);
            class_1799 stack = recipe.ingredients[i];
            // Blank entries such as class_1799.field_8037 on the book page get a slot frame but no
            // item.
            if (!stack.method_7960()) {
                context.method_51427(stack, sx + 2, sy + 2);
            }
        }

        // The arrow is built from filled rectangles: a 34-wide shaft plus stepped pieces for the
        // head, placed between the 60-wide grid and the output slot.
        int arrowX = x + 74;
        int arrowY = y + 25;
        context.method_25294(arrowX, arrowY, arrowX + 34, arrowY + 6, 0xFF8A8A8A);
        context.method_25294(arrowX + 28, arrowY - 6, arrowX + 40, arrowY + 12, 0);
        context.method_25294(arrowX + 30, arrowY - 4, arrowX + 36, arrowY + 10, 0xFF8A8A8A);
        context.method_25294(arrowX + 36, arrowY - 1, arrowX + 42, arrowY + 7, 0xFF8A8A8A);

        // The output slot is level with the grid's middle row (y + 20) and ends at x + 146.
        int outX = x + 126;
        int outY = y + 20;
        this.drawSlot(context, outX, outY);
        context.method_51427(recipe.output, outX + 2, outY + 2);
    }

    /**
     * A 20x20 slot made of three fills, each inset by 1 pixel, leaving a 16x16 centre where items
     * are drawn.
     */
    private void drawSlot(class_332 context, int x, int y) {
        context.method_25294(x, y, x + 20, y + 20, 0xFF5A5A5A);
        context.method_25294(x + 1, y + 1, x + 19, y + 19, 0xFF8F6A6A);
        context.method_25294(x + 2, y + 2, x + 18, y + 18, 0xFFC9C9C9);
    }

    /**
     * Returns the text unchanged when it fits; otherwise trims it to leave room for "..." and
     * appends that. Math.max keeps the budget at 0 rather than negative when maxW is narrower than
     * the ellipsis.
     */
    private String trimToWidth(String text, int maxW) {
        if (this.field_22793.method_1727(text) <= maxW) {
            return text;
        }

        String ellipsis = "...";
        int max = Math.max(0, maxW - this.field_22793.method_1727(ellipsis));
        return this.field_22793.method_27523(text, max) + ellipsis;
    }

    /**
     * Each call makes a new stack, so no two slots share an instance.
     */
    private static class_1799 stack(class_1935 item) {
        return new class_1799(item);
    }

    /**
     * Returns the varargs array itself after checking it has nine entries. Because pages are built
     * in a field initializer, a wrong count throws while the screen is being constructed.
     */
    private static class_1799[] recipe(class_1799... stacks) {
        if (stacks.length != 9) {
            throw new IllegalArgumentException("Recipe pages must have exactly 9 ingredient slots.");
        }

        return stacks;
    }

    /**
     * One page's data: ingredients holds nine stacks in row-major order, and notes are drawn one
     * per line under the grid.
     */
    @Environment(EnvType.CLIENT)
    private record RecipePage(String title, class_1799[] ingredients, class_1799 output, List<String> notes) {
    }
}
