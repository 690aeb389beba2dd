// Stand-in for Minecraft's Entity: made from its type and level.
package net.minecraft;

public class class_1297 {

    public class_1297(class_1299<?> type, class_1937 level) {
    }
}
