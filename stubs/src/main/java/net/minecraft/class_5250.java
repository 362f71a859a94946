// Stand-in for Minecraft 1.21.1's MutableText (intermediary class_5250), not the real class: a
// literal, or a key that the current language translates.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public final class class_5250 implements class_2561 {
    @Nullable
    private final String literal;
    @Nullable
    private final String key;

    class_5250(@Nullable String literal, @Nullable String key) {
        this.literal = literal;
        this.key = key;
    }

    @Override
    public String getString() {
        return literal != null ? literal : class_2477.method_10517().method_48307(key);
    }

    @Override
    public String toString() {
        return getString();
    }
}
