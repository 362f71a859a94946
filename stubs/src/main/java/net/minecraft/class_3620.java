// Stand-in for Minecraft 1.21.1's MapColor (intermediary class_3620), not the real class. No map
// is drawn here, so a color is only a name.
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16005 = new class_3620();

    private class_3620() {
    }
}
