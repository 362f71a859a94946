// Stand-in for Minecraft 1.21.1's BlockView (intermediary class_1922), not the real interface.
// The mod only passes a world where a BlockView is asked for; the world's members sit on
// class_1937, where the mod calls them.
package net.minecraft;

public interface class_1922 {
}
