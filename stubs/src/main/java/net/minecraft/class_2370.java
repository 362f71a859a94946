// Stand-in for Minecraft 1.21.1's SimpleRegistry (intermediary class_2370), not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class class_2370<T> implements class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idByValue = new IdentityHashMap<>();
    private final Map<class_6862<T>, Set<T>> tags = new HashMap<>();

    // host side: what Registry.register does, refusing a second value under one id.
    public void add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        }
        if (idByValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        }
        byId.put(id, value);
        idByValue.put(value, id);
        // A registered block item becomes the item of its block, so Block.asItem finds it.
        if (value instanceof class_1747 blockItem) {
            // In the game Items.register fills this map, so a block item registered straight into
            // the item registry would not become its block's item there.
            class_1792.field_8003.put(blockItem.method_7711(), blockItem);
        }
    }

    @Nullable
    @Override
    public class_2960 method_10221(T value) {
        return idByValue.get(value);
    }

    @Nullable
    @Override
    public T method_10223(@Nullable class_2960 id) {
        return id == null ? null : byId.get(id);
    }

    @Override
    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public void bindTag(class_6862<T> tag, List<T> values) {
        tags.put(tag, new HashSet<>(values));
    }

    @Override
    public boolean isIn(class_6862<T> tag, T value) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }

    @Override
    public List<T> values() {
        return new ArrayList<>(byId.values());
    }
}
