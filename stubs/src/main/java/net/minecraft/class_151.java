// Stand-in for Minecraft 1.21.1's InvalidIdentifierException (intermediary class_151), not the real class.
package net.minecraft;

public class class_151 extends RuntimeException {
    public class_151(String message) {
        super(message);
    }
}
