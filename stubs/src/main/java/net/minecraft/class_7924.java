// Stand-in for Minecraft's Registries: the keys of the item and entity type registries.
package net.minecraft;

public final class class_7924 {

    public static final class_5321<class_2378<class_1792>> field_41197 = new class_5321<>();
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = new class_5321<>();
}
