// Stand-in for Minecraft 1.21.1's Inventory (intermediary class_1263), not the real interface.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    /** Since 1.20.5 a slot may hold up to 99, whatever the item's own stack size. */
    default int method_5444() {
        return 99;
    }
}
