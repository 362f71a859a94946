// Stand-in for Minecraft 1.21.1's ItemGroup (intermediary class_1761), not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 field_26391;
    private final Supplier<class_1799> field_41036;
    private final class_7914 field_41037;
    private Collection<class_1799> field_40859 = List.of();

    private class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.field_26391 = displayName;
        this.field_41036 = iconSupplier;
        this.field_41037 = entryCollector;
    }

    /**
     * Row and column are dropped; the game's builder keeps them to place the tab.
     */
    public static class_7913 method_47307(class_7915 row, int column) {
        return new class_7913();
    }

    public class_2561 method_7737() {
        return field_26391;
    }

    public class_1799 method_7747() {
        return field_41036.get();
    }

    /** Asks the entry collector for the entries again, as the creative screen does when it opens. */
    public void method_47306(class_8128 displayContext) {
        List<class_1799> entries = new ArrayList<>();
        // Entries are added unchecked, unlike the game, which throws on a repeated stack or a
        // count other than 1.
        field_41037.accept(displayContext, entries::add);
        field_40859 = entries;
    }

    public Collection<class_1799> method_47313() {
        return field_40859;
    }

    public enum class_7915 {
        field_41049
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    @FunctionalInterface
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }

    /** The game's display context also carries the enabled features; the stand-in has none. */
    public record class_8128(boolean comp_1252, class_7225.class_7874 comp_1253) {
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (displayContext, entries) -> {
        };

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, iconSupplier, entryCollector);
        }
    }
}
