// Stand-in for Minecraft's Slot: only its container.
package net.minecraft;

public class class_1735 {

    public final class_1263 field_7871;

    public class_1735(class_1263 container) {
        this.field_7871 = container;
    }
}
