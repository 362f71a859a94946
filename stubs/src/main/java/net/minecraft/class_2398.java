// Stand-in for Minecraft 1.21.1's ParticleTypes (intermediary class_2398), not the real class.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11211 = new class_2400();
    public static final class_2400 field_11240 = new class_2400();

    private class_2398() {
    }
}
