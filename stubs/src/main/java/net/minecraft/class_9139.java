// Stand-in for Minecraft 1.21.1's PacketCodec (intermediary class_9139), not the real interface.
// decode and encode come from PacketDecoder and PacketEncoder in the game.
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);
}
