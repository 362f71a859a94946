// Stand-in for Minecraft 1.21.1's NbtElement (intermediary class_2520), not the real interface.
package net.minecraft;

public interface class_2520 {
    /** The game's tag type ids: 1 byte, 3 int, 8 string, 9 list, 10 compound, 11 int array. */
    byte method_10711();
}
