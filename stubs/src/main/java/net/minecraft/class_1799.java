// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft;

public final class class_1799 {

    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Emptiness here rests on a null item, while Minecraft's ItemStack treats air as empty; a
     * count of zero or below is empty in both.
     */
    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.item == b.item;
    }
}
