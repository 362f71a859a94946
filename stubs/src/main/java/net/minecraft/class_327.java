// Stand-in for Minecraft 1.21.1's TextRenderer (intermediary class_327), not the real class: every
// character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** The longest start of text that fits in maxWidth. */
    public String method_27523(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / CHAR_WIDTH)));
    }
}
