// Stand-in for Minecraft 1.21.1's Blocks (intermediary class_2246), not the real class. Only the
// blocks that the mod names exist, plus what a host world needs (chest, water, lava, a log,
// dirt, cobblestone), each with the game's hardness.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", 0.0F);
    public static final class_2248 field_10340 = register("stone", 1.5F);
    public static final class_2248 field_28888 = register("deepslate", 3.0F);
    public static final class_2248 field_10219 = register("grass_block", 0.6F);
    public static final class_2248 field_10566 = register("dirt", 0.5F);
    public static final class_2248 field_10194 = register("dirt_path", 0.65F);
    public static final class_2248 field_10362 = register("farmland", 0.6F);
    public static final class_2248 field_10445 = register("cobblestone", 2.0F);
    public static final class_2248 field_29031 = register("cobbled_deepslate", 3.5F);
    public static final class_2248 field_10431 = register("oak_log", 2.0F);
    public static final class_2248 field_10212 = register("iron_ore", 3.0F);
    public static final class_2248 field_29027 = register("deepslate_iron_ore", 4.5F);
    public static final class_2248 field_10571 = register("gold_ore", 3.0F);
    public static final class_2248 field_29026 = register("deepslate_gold_ore", 4.5F);
    public static final class_2248 field_23077 = register("nether_gold_ore", 3.0F);
    public static final class_2248 field_27120 = register("copper_ore", 3.0F);
    public static final class_2248 field_29221 = register("deepslate_copper_ore", 4.5F);
    public static final class_2248 field_10418 = register("coal_ore", 3.0F);
    public static final class_2248 field_29219 = register("deepslate_coal_ore", 4.5F);
    public static final class_2248 field_10442 = register("diamond_ore", 3.0F);
    public static final class_2248 field_29029 = register("deepslate_diamond_ore", 4.5F);
    public static final class_2248 field_10013 = register("emerald_ore", 3.0F);
    public static final class_2248 field_29220 = register("deepslate_emerald_ore", 4.5F);
    public static final class_2248 field_10090 = register("lapis_ore", 3.0F);
    public static final class_2248 field_29028 = register("deepslate_lapis_ore", 4.5F);
    public static final class_2248 field_10080 = register("redstone_ore", 3.0F);
    public static final class_2248 field_29030 = register("deepslate_redstone_ore", 4.5F);
    public static final class_2248 field_10213 = register("nether_quartz_ore", 3.0F);
    public static final class_2248 field_10201 = register("diamond_block", 5.0F);
    public static final class_2248 field_10002 = register("redstone_block", 5.0F);
    /**
     * Observer, hopper, barrel, spawner, trial spawner, the command blocks and structure block are
     * plain blocks here, with no block entity or state properties; the game gives each its own
     * block class.
     */
    public static final class_2248 field_10282 = register("observer", 3.0F);
    public static final class_2248 field_10312 = register("hopper", 3.0F);
    public static final class_2248 field_16328 = register("barrel", 2.5F);
    public static final class_2248 field_27119 = register("copper_block", 3.0F);
    public static final class_2248 field_10034 = register("chest", new class_2281(settings(2.5F)));
    public static final class_2248 field_10382 = register("water", new class_2404(class_3612.field_15910, settings(100.0F)));
    public static final class_2248 field_10164 = register("lava", new class_2404(class_3612.field_15908, settings(100.0F)));
    public static final class_2248 field_9987 = register("bedrock", -1.0F);
    public static final class_2248 field_10260 = register("spawner", 5.0F);
    public static final class_2248 field_47336 = register("trial_spawner", 50.0F);
    public static final class_2248 field_10398 = register("end_portal_frame", -1.0F);
    public static final class_2248 field_10027 = register("end_portal", -1.0F);
    public static final class_2248 field_10316 = register("nether_portal", -1.0F);
    public static final class_2248 field_10613 = register("end_gateway", -1.0F);
    public static final class_2248 field_10525 = register("command_block", -1.0F);
    public static final class_2248 field_10395 = register("chain_command_block", -1.0F);
    public static final class_2248 field_10263 = register("repeating_command_block", -1.0F);
    public static final class_2248 field_10465 = register("structure_block", -1.0F);
    public static final class_2248 field_10369 = register("structure_void", 0.0F);
    public static final class_2248 field_10499 = register("barrier", -1.0F);
    public static final class_2248 field_31037 = register("light", -1.0F);

    private class_2246() {
    }

    private static class_4970.class_2251 settings(float hardness) {
        // Blast resistance is set equal to hardness, and nothing else is set; the game gives many
        // blocks a different resistance (stone has 1.5 hardness but 6.0 resistance) and sets tool
        // needs, sounds and map colours.
        return class_4970.class_2251.method_9637().method_9629(hardness, hardness);
    }

    private static class_2248 register(String id, float hardness) {
        return register(id, new class_2248(settings(hardness)));
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), block);
    }
}
