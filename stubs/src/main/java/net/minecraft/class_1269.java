// Stand-in for Minecraft 1.21.1's ActionResult (intermediary class_1269), not the real enum.
package net.minecraft;

public enum class_1269 {
    field_5812,
    field_21466,
    field_5811;

    /** SUCCESS swings the hand, which only the client does; the server answers CONSUME. */
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }
}
