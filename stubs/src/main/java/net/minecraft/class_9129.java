// Stand-in for Minecraft 1.21.1's RegistryByteBuf (intermediary class_9129), not the real class.
// The stand-in's payloads need no registry lookups, so it adds nothing to PacketByteBuf.
package net.minecraft;

public class class_9129 extends class_2540 {
}
