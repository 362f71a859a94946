// Stand-in for Minecraft 1.21.1's DrawContext (intermediary class_332), not the real class. Nothing
// is rendered: each text and item drawn is recorded, so the host can show what a player would read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    // host side: a text as it reads, or an item as "[count id]", where it was drawn.
    public record Drawn(String text, int x, int y) {
    }

    private final List<Drawn> drawn = new ArrayList<>();

    // host side
    public List<Drawn> drawn() {
        return drawn;
    }

    /** Filled rectangles carry nothing to read, so they are not recorded. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(text, x, y));
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        method_51433(textRenderer, string, centerX - textRenderer.method_1727(string) / 2, y, color, true);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            drawn.add(new Drawn("[" + stack + "]", x, y));
        }
    }

    /** The count label, drawn for any stack of other than one item. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        if (!stack.method_7960() && stack.method_7947() != 1) {
            String count = String.valueOf(stack.method_7947());
            method_51433(textRenderer, count, x + 17 - textRenderer.method_1727(count), y + 9, 0xFFFFFF, true);
        }
    }
}
