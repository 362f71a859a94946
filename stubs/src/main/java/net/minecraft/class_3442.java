// Stand-in for Minecraft 1.21.1's ServerStatHandler (intermediary class_3442), not the real class.
// Stats are kept in memory only.
package net.minecraft;

public class class_3442 extends class_3469 {
}
