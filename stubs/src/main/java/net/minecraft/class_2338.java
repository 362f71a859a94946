// Stand-in for Minecraft 1.21.1's BlockPos (intermediary class_2338), not the real class. It is
// never mutable here, so toImmutable returns itself.
package net.minecraft;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10062() {
        return this;
    }
}
