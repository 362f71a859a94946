// Stand-in for Minecraft 1.21.1's Entity (intermediary class_1297), not the real class.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1937 world;
    private final UUID uuid;
    /** x, y, z; a server player and its client player share one array. */
    private final double[] position;

    protected class_1297(class_1937 world, UUID uuid, double[] position) {
        this.world = world;
        this.uuid = uuid;
        this.position = position;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5814(double x, double y, double z) {
        position[0] = x;
        position[1] = y;
        position[2] = z;
    }

    public double method_23317() {
        return position[0];
    }

    public double method_23321() {
        return position[2];
    }

    public double method_5649(double x, double y, double z) {
        double dx = position[0] - x;
        double dy = position[1] - y;
        double dz = position[2] - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
