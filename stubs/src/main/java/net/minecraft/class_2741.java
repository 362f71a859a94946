// Stand-in for Minecraft 1.21.1's Properties (intermediary class_2741), not the real class.
package net.minecraft;

public final class class_2741 {
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");

    private class_2741() {
    }
}
