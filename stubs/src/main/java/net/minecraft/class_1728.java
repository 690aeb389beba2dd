// Stand-in for Minecraft's MerchantMenu: payment and result slots, the 36 inventory slots, and a trade.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1728 {

    private final List<class_1735> slots = new ArrayList<>();
    private final class_1661 inventory;
    private final class_1915 trader;

    public class_1728(int id, class_1661 inventory, class_1915 trader) {
        this.inventory = inventory;
        this.trader = trader;
        class_1263 tradeContainer = new class_1263() { };
        for (int i = 0; i < 3; i++) slots.add(new class_1735(tradeContainer));
        for (int i = 0; i < 36; i++) slots.add(new class_1735(inventory));
    }

    public class_1735 method_7611(int index) {
        return slots.get(index);
    }

    public class_1916 method_17438() {
        return trader.method_8264();
    }

    // Completes the offer when the main inventory holds its costs; otherwise nothing changes.
    public void tryMoveItems(int index) {
        // Unlike Minecraft's MerchantMenu, whose tryMoveItems only moves the offer's costs into
        // the payment slots, this stub completes the trade itself and pays from the 36 main slots
        // alone.
        class_1916 offers = method_17438();
        if (index < 0 || index >= offers.size()) return;
        class_1914 offer = offers.get(index);
        List<class_1799> stacks = new ArrayList<>();
        for (class_1799 stack : inventory.field_7547) stacks.add(stack.method_7972());
        if (!take(stacks, offer.method_8246()) || !take(stacks, offer.method_8247())) return;
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).method_7960()) {
                stacks.set(i, offer.method_8250().method_7972());
                break;
            }
        }
        for (int i = 0; i < stacks.size(); i++) inventory.field_7547.set(i, stacks.get(i));
        offer.uses++;
    }

    private static boolean take(List<class_1799> stacks, class_1799 cost) {
        int left = cost.method_7960() ? 0 : cost.method_7947();
        for (class_1799 stack : stacks) {
            if (left > 0 && !stack.method_7960() && class_1799.method_31577(stack, cost)) {
                int taken = Math.min(left, stack.method_7947());
                stack.method_7933(-taken);
                left -= taken;
            }
        }
        return left == 0;
    }
}
