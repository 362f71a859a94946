// Stand-in for Minecraft 1.21.1's TypedActionResult (intermediary class_1271), not the real class.
package net.minecraft;

public class class_1271<T> {
    private final class_1269 field_5815;
    /**
     * No getter for this value here, unlike the game's class.
     */
    private final T field_5816;

    public class_1271(class_1269 result, T value) {
        this.field_5815 = result;
        this.field_5816 = value;
    }

    public static <T> class_1271<T> method_29237(T data, boolean swingHand) {
        return new class_1271<>(class_1269.method_29236(swingHand), data);
    }

    public static <T> class_1271<T> method_22430(T data) {
        return new class_1271<>(class_1269.field_5811, data);
    }

    public class_1269 method_5467() {
        return field_5815;
    }
}
