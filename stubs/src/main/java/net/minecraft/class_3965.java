// Stand-in for Minecraft 1.21.1's BlockHitResult (intermediary class_3965), not the real class. It
// carries no hit details, since the mod reads none.
package net.minecraft;

public class class_3965 {
}
