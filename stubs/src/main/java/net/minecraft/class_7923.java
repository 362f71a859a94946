// Stand-in for Minecraft 1.21.1's Registries (intermediary class_7923), not the real class.
// Vanilla entries are added by class_2966 (Bootstrap) before any mod loads.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_2348<>("air");
    public static final class_7922<class_3611> field_41173 = new class_2348<>("empty");
    public static final class_7922<class_1792> field_41178 = new class_2348<>("air");
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>();
    public static final class_2378<class_1761> field_44687 = new class_2370<>();

    private class_7923() {
    }
}
