// Stand-in for Minecraft 1.21.1's Registry (intermediary class_2378), not the real interface.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }

    @Nullable
    class_2960 method_10221(T value);

    @Nullable
    T method_10223(@Nullable class_2960 id);

    boolean method_10250(class_2960 id);

    // host side: the game binds tags from data packs; here the host binds them.
    void bindTag(class_6862<T> tag, List<T> values);

    // host side
    boolean isIn(class_6862<T> tag, T value);

    // host side: every value in registration order.
    List<T> values();
}
