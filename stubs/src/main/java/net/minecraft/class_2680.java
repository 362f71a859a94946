// Stand-in for Minecraft 1.21.1's BlockState (intermediary class_2680), not the real class. The
// members of AbstractBlockState and State sit here, where the mod calls them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2746, Boolean> values;

    class_2680(class_2248 block, Map<class_2746, Boolean> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return block.settings.hardness;
    }

    /**
     * Only the block field_10124 counts as air here, where the game reads an isAir block setting
     * that is also true for cave air and void air.
     */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return class_7923.field_41175.isIn(tag, block);
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    // host side: what State.with does for the boolean properties of the stand-in.
    public class_2680 method_11657(class_2746 property, boolean value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        Map<class_2746, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        return block.stateWith(changed);
    }

    public class_3610 method_26227() {
        return block.method_9545(this);
    }
}
