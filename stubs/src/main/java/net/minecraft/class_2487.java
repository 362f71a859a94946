// Stand-in for Minecraft 1.21.1's NbtCompound (intermediary class_2487), not the real class.
// Numbers and UUIDs are held in one small value type instead of the game's NbtByte, NbtInt and
// NbtIntArray; getters answer as the game's do for a missing key or another type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new HashMap<>();

    private record Value(byte type, Object value) implements class_2520 {
        @Override
        public byte method_10711() {
            return type;
        }
    }

    @Nullable
    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, new Value((byte) 1, value ? 1 : 0));
    }

    public void method_10569(String key, int value) {
        entries.put(key, new Value((byte) 3, value));
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        entries.put(key, new Value((byte) 11, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Value v && (v.type == 1 || v.type == 3) ? (Integer) v.value : 0;
    }

    public boolean method_10577(String key) {
        return method_10550(key) != 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 string ? string.method_10714() : "";
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof Value v && v.type == 11 && ((int[]) v.value).length == 4;
    }

    public UUID method_25926(String key) {
        if (!method_25928(key)) {
            throw new IllegalArgumentException("Could not read UUID. Expected int-array length of 4");
        }
        int[] ints = (int[]) ((Value) entries.get(key)).value;
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    /** The list under key when it holds elements of type, or is empty; otherwise a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.heldType() == type)) {
            return list;
        }
        return new class_2499();
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    @Override
    public byte method_10711() {
        return 10;
    }
}
