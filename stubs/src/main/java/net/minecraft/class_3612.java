// Stand-in for Minecraft 1.21.1's Fluids (intermediary class_3612), not the real class.
package net.minecraft;

import java.util.List;

public final class class_3612 {
    public static final class_3611 field_15906 = register("empty");
    public static final class_3611 field_15910 = register("water");
    public static final class_3611 field_15908 = register("lava");

    static {
        // Unlike the game, no flowing water or lava is registered, so neither tag holds one.
        class_7923.field_41173.bindTag(class_3486.field_15517, List.of(field_15910));
        class_7923.field_41173.bindTag(class_3486.field_15518, List.of(field_15908));
    }

    private class_3612() {
    }

    private static class_3611 register(String id) {
        return class_2378.method_10230(class_7923.field_41173, class_2960.method_60654(id), new class_3611());
    }
}
