// Stand-in for Minecraft 1.21.1's ClientPlayerEntity (intermediary class_746), not the real class.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    class_746(class_638 world, UUID uuid, double[] position, class_1661 inventory) {
        super(world, uuid, position, inventory);
    }
}
