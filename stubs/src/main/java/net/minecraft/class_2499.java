// Stand-in for Minecraft 1.21.1's NbtList (intermediary class_2499), not the real class.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    /** The type of the elements; a list holds one type only, as in the game. */
    byte heldType() {
        return values.isEmpty() ? 0 : values.get(0).method_10711();
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public void add(int index, class_2520 element) {
        checkType(element);
        values.add(index, element);
    }

    @Override
    public int size() {
        return values.size();
    }

    private void checkType(class_2520 element) {
        if (!values.isEmpty() && element.method_10711() != heldType()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + heldType());
        }
    }

    /** An element that is not a string reads as "". */
    public String method_10608(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2519 string ? string.method_10714() : "";
    }

    @Override
    public byte method_10711() {
        return 9;
    }
}
