// Stand-in for Minecraft 1.21.1's Stat (intermediary class_3445), not the real class: one object
// per stat, under which a player's count is kept.
package net.minecraft;

public class class_3445<T> {
    class_3445() {
    }
}
