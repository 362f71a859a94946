// Stand-in for Minecraft 1.21.1's Block (intermediary class_2248), not the real class.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 implements class_1935 {
    private static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);
    private final Map<Map<class_2746, Boolean>, class_2680> states = new HashMap<>();
    private final class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        Map<class_2746, Boolean> values = new LinkedHashMap<>();
        for (class_2746 property : properties()) {
            values.put(property, false);
        }
        defaultState = stateWith(values);
    }

    // host side: the properties that this block's states carry (the game's appendProperties).
    protected List<class_2746> properties() {
        return List.of();
    }

    /** One state object for each combination of values, as in the game. */
    class_2680 stateWith(Map<class_2746, Boolean> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new class_2680(this, v));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    public static class_2248 method_9503(@Nullable class_1792 item) {
        return item instanceof class_1747 blockItem ? blockItem.method_7711() : class_2246.field_10124;
    }

    @Override
    public class_1792 method_8389() {
        return class_1792.field_8003.getOrDefault(this, class_1802.field_8162);
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
