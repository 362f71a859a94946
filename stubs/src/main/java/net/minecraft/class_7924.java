// Stand-in for Minecraft 1.21.1's RegistryKeys (intermediary class_7924), not the real class.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(class_2960.method_60654("item"));
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(class_2960.method_60654("block"));

    private class_7924() {
    }
}
