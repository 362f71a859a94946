// Stand-in for Minecraft 1.21.1's Bootstrap (intermediary class_2966), not the real class.
package net.minecraft;

public final class class_2966 {
    private static boolean initialized;

    private class_2966() {
    }

    /** Registers the vanilla fluids, blocks and items, once: touching each class runs its registrations. */
    public static synchronized void method_12851() {
        if (!initialized) {
            initialized = true;
            class_3612.field_15906.method_15785();
            class_2246.field_10124.method_9564();
            class_1802.field_8162.method_8389();
        }
    }
}
