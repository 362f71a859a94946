// Stand-in for Minecraft 1.21.1's Packet (intermediary class_2596), not the real interface.
package net.minecraft;

public interface class_2596 {
}
