// Stand-in for Minecraft 1.21.1's PlayerInventory (intermediary class_1661), not the real class:
// the 36 main slots, 0 to 8 being the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    public int field_7545;
    private final class_1799[] main = new class_1799[36];

    public class_1661() {
        Arrays.fill(main, class_1799.field_8037);
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? main[field_7545] : class_1799.field_8037;
    }

    @Override
    public int method_5439() {
        return main.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        main[slot] = stack;
    }

    @Override
    public void method_5431() {
    }
}
