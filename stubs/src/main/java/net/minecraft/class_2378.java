// Stand-in for Minecraft's Registry: only a type for registry keys.
package net.minecraft;

public interface class_2378<T> {
}
