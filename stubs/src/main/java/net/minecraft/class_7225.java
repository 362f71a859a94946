// Stand-in for Minecraft 1.21.1's RegistryWrapper (intermediary class_7225), not the real interface.
// Nothing in the stand-in's NBT needs registry lookups, so the lookup is only passed along.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
        // host side: the lookup that the stand-in's worlds hand to block entities.
        class_7874 EMPTY = new class_7874() {
        };
    }
}
