// Stand-in for Minecraft's MobCategory: only MISC.
package net.minecraft;

public enum class_1311 {
    field_17715
}
