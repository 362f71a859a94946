// Stand-in for Minecraft 1.21.1's BlockEntityType (intermediary class_2591), not the real class.
package net.minecraft;

import java.util.function.BiFunction;

import org.jetbrains.annotations.Nullable;

public final class class_2591<T extends class_2586> {
    public static final class_2591<class_2595> field_11914 = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60654("chest"), new class_2591<>(class_2595::new));

    private final BiFunction<class_2338, class_2680, ? extends T> factory;

    // host side: Fabric's FabricBlockEntityTypeBuilder and the vanilla types build it.
    public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory) {
        this.factory = factory;
    }

    /** Creates the block entity that loading reads saved data into. */
    @Nullable
    public T method_11032(class_2338 pos, class_2680 state) {
        return factory.apply(pos, state);
    }
}
