// Stand-in for Minecraft 1.21.1's Items (intermediary class_1802), not the real class. Only the
// items that the mod names have fields; every block that has an item in the game gets its
// block item under the block's id.
package net.minecraft;

import java.util.Set;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_20412 = blockItem(class_2246.field_10445);
    public static final class_1792 field_29025 = blockItem(class_2246.field_29031);
    public static final class_1792 field_8831 = blockItem(class_2246.field_10566);
    public static final class_1792 field_33400 = register("raw_iron");
    public static final class_1792 field_33401 = register("raw_copper");
    public static final class_1792 field_33402 = register("raw_gold");
    public static final class_1792 field_8713 = register("coal");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_8759 = register("lapis_lazuli");
    public static final class_1792 field_8725 = register("redstone");
    public static final class_1792 field_8155 = register("quartz");
    public static final class_1792 field_8137 = register("nether_star");
    /**
     * Plain here; the game's diamond pickaxe also has durability and mines faster.
     */
    public static final class_1792 field_8377 = register("diamond_pickaxe", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8407 = register("paper");
    /**
     * Plain here; the game's ender eye is thrown or set into an end portal frame on use.
     */
    public static final class_1792 field_8449 = register("ender_eye");
    public static final class_1792 field_8529 = register("book");
    /**
     * Plain here, so use only passes; the game's ender pearl is thrown on use.
     */
    public static final class_1792 field_8634 = register("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_22020 = register("netherite_ingot");
    public static final class_1792 field_27022 = register("copper_ingot");

    static {
        Set<class_2248> itemless = Set.of(class_2246.field_10124, class_2246.field_10382, class_2246.field_10164,
                class_2246.field_10027, class_2246.field_10316, class_2246.field_10613);
        for (class_2248 block : class_7923.field_41175.values()) {
            if (!itemless.contains(block) && !class_1792.field_8003.containsKey(block)) {
                blockItem(block);
            }
        }
    }

    private class_1802() {
    }

    private static class_1792 blockItem(class_2248 block) {
        return register(class_7923.field_41175.method_10221(block).method_12832(), new class_1747(block, new class_1792.class_1793()));
    }

    private static class_1792 register(String id) {
        return register(id, new class_1792(new class_1792.class_1793()));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), item);
    }
}
