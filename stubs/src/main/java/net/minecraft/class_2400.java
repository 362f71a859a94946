// Stand-in for Minecraft 1.21.1's SimpleParticleType (intermediary class_2400), not the real class.
package net.minecraft;

public class class_2400 implements class_2394 {
    class_2400() {
    }
}
