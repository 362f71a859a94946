// Stand-in for Minecraft 1.21.1's Stats (intermediary class_3468), not the real class.
package net.minecraft;

public final class class_3468 {
    public static final class_3448<class_2248> field_15427 = new class_3448<>();

    private class_3468() {
    }
}
