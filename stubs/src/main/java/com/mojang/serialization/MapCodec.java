// Stand-in for DFU's MapCodec, not the real class. The stand-in game never serialises blocks
// through a codec, so it carries no members.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
