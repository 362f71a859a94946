// Stand-in for Minecraft 1.21.1's Fluid (intermediary class_3611), not the real class.
package net.minecraft;

public class class_3611 {
    /** The block that holds this fluid, set by its FluidBlock; null for the empty fluid. */
    class_2248 block;
    private final class_3610 defaultState = new class_3610(this);

    public final class_3610 method_15785() {
        return defaultState;
    }
}
