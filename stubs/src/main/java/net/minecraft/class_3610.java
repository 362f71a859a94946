// Stand-in for Minecraft 1.21.1's FluidState (intermediary class_3610), not the real class.
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;

    class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public boolean method_15767(class_6862<class_3611> tag) {
        return class_7923.field_41173.isIn(tag, fluid);
    }

    /** The block left behind when a block holding this fluid is broken: the fluid's own, or air. */
    public class_2680 method_15759() {
        return (fluid.block == null ? class_2246.field_10124 : fluid.block).method_9564();
    }
}
