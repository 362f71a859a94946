// Stand-in for Minecraft 1.21.1's DefaultedRegistry (intermediary class_7922), not the real interface.
package net.minecraft;

/** get and getId answer with the default entry instead of null. */
public interface class_7922<T> extends class_2378<T> {
}
