// Stand-in for Minecraft 1.21.1's PlayerEntity (intermediary class_1657), not the real class.
// getStackInHand, from LivingEntity, sits here.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1297 {
    private final class_1661 inventory;

    protected class_1657(class_1937 world, UUID uuid, double[] position, class_1661 inventory) {
        super(world, uuid, position);
        this.inventory = inventory;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /** The stand-in has a main hand only. */
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_7391();
    }

    /** Only a server player keeps stats. */
    public void method_7259(class_3445<?> stat) {
    }
}
