// Stand-in for Minecraft 1.21.1's ChestBlockEntity (intermediary class_2595), not the real class.
package net.minecraft;

import java.util.Arrays;

public class class_2595 extends class_2586 implements class_1263 {
    private final class_1799[] stacks = new class_1799[27];

    public class_2595(class_2338 pos, class_2680 state) {
        super(class_2591.field_11914, pos, state);
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    /** Slots go to NBT as the game's Items list: slot number, item id and count. */
    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 items = new class_2499();
        for (int slot = 0; slot < stacks.length; slot++) {
            if (!stacks[slot].method_7960()) {
                class_2487 item = new class_2487();
                // Slot is stored as an int here, where the game's Inventories helper stores a
                // byte; the game also saves each stack's components, which this stub drops.
                item.method_10569("Slot", slot);
                item.method_10582("id", class_7923.field_41178.method_10221(stacks[slot].method_7909()).toString());
                item.method_10569("count", stacks[slot].method_7947());
                items.add(item);
            }
        }
        nbt.method_10566("Items", items);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        Arrays.fill(stacks, class_1799.field_8037);
        class_2499 items = nbt.method_10554("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 item = (class_2487) items.get(i);
            class_1792 type = class_7923.field_41178.method_10223(class_2960.method_60654(item.method_10558("id")));
            // A slot number outside 0 to 26 throws here, where the game skips that entry.
            stacks[item.method_10550("Slot")] = new class_1799(type, item.method_10550("count"));
        }
    }
}
