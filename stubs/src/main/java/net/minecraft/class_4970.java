// Stand-in for Minecraft 1.21.1's AbstractBlock (intermediary class_4970), not the real class.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> blockFromSettings) {
        return new MapCodec<>() {
        };
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** Waterlogged states hold water; the game has each waterloggable block say so. */
    protected class_3610 method_9545(class_2680 state) {
        boolean waterlogged = state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508);
        return (waterlogged ? class_3612.field_15910 : class_3612.field_15906).method_15785();
    }

    /** Only hardness is kept: nothing in the stand-in draws maps, explodes or checks tools. */
    public static class class_2251 {
        float hardness;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_31710(class_3620 mapColor) {
            return this;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            return this;
        }

        public class_2251 method_29292() {
            return this;
        }
    }
}
