/*
 * Turns lira amounts into banknote items and back, and holds the price rules every emerald
 * conversion passes through. Amounts are rounded to multiples of 5 by roundToBanknote and raised
 * to the configured minimum by applyPriceRules. getDisplayStacks then splits a price into at most
 * two stacks, using greedyBreakdown, consolidate and singleStackFor. Going the other way,
 * getBanknoteValue maps an item to its face value, and getStackValue and countTL add those values
 * up. Item lookups go through ModItems holders, so any denomination whose holder is not present is
 * treated as missing.
 */
package com.mellavel.economy;

import com.mellavel.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class MoneyUtil {

    /**
     * Caps the count of every stack this class builds.
     */
    public static final int MAX_STACK = 64;

    /**
     * Ordered largest first, which lets greedyBreakdown, largestBanknoteLEQ and singleStackFor
     * take the first match as the biggest note.
     */
    public static final int[] DENOMINATIONS = new int[] { 200, 100, 50, 20, 10, 5 };

    private MoneyUtil() {
    }

    /**
     * Rounds to the nearest multiple of 5, with a remainder of 3 or more rounding up: 12 gives 10,
     * 13 gives 15, and zero or negative gives 0.
     */
    public static long roundToBanknote(long amount) {
        if (amount <= 0) return 0L;
        long remainder = amount % 5L;
        long base = amount - remainder;
        return remainder >= 3L ? (base + 5L) : base;
    }

    /**
     * The minimum is applied after rounding and then pushed up to a multiple of 5. For example,
     * with min 12, a raw 9 rounds to 10, is raised to 12 and ends at 15.
     */
    public static long applyPriceRules(long rawAmount) {
        if (rawAmount <= 0) return 0L;
        long rounded = roundToBanknote(rawAmount);
        long min = EconomyRegistry.getSettings().minPrice();
        if (min > 0 && rounded < min) {
            //Minimum fiyata yuvarla (yukarı).
            rounded = min;
            if (rounded % 5L != 0L) {
                rounded = ((rounded / 5L) + 1L) * 5L;
            }
        }
        return rounded;
    }

    public static int largestBanknoteLEQ(long amount) {
        // Any amount below 5 still returns 5, so the caller can get a note larger than the amount.
        for (int d : DENOMINATIONS) if (d <= amount) return d;
        return 5;
    }

    /**
     * Returns null for values that are not denominations or whose item is absent, and both
     * greedyBreakdown and singleStackFor skip over that null.
     */
    public static class_1792 getBanknoteItem(int value) {
        return switch (value) {
            case 5 -> ModItems.TL_5.isPresent() ? ModItems.TL_5.get() : null;
            case 10 -> ModItems.TL_10.isPresent() ? ModItems.TL_10.get() : null;
            case 20 -> ModItems.TL_20.isPresent() ? ModItems.TL_20.get() : null;
            case 50 -> ModItems.TL_50.isPresent() ? ModItems.TL_50.get() : null;
            case 100 -> ModItems.TL_100.isPresent() ? ModItems.TL_100.get() : null;
            case 200 -> ModItems.TL_200.isPresent() ? ModItems.TL_200.get() : null;
            default -> null;
        };
    }

    /**
     * Matches by reference against the registered items, and returns 0 for null or for any other
     * item.
     */
    public static int getBanknoteValue(class_1792 item) {
        if (item == null) return 0;
        if (ModItems.TL_200.isPresent() && item == ModItems.TL_200.get()) return 200;
        if (ModItems.TL_100.isPresent() && item == ModItems.TL_100.get()) return 100;
        if (ModItems.TL_50.isPresent() && item == ModItems.TL_50.get()) return 50;
        if (ModItems.TL_20.isPresent() && item == ModItems.TL_20.get()) return 20;
        if (ModItems.TL_10.isPresent() && item == ModItems.TL_10.get()) return 10;
        if (ModItems.TL_5.isPresent() && item == ModItems.TL_5.get()) return 5;
        return 0;
    }

    public static boolean isMoneyItem(class_1792 item) {
        return getBanknoteValue(item) > 0;
    }

    public static long getStackValue(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0L;
        int v = getBanknoteValue(stack.method_7909());
        if (v <= 0) return 0L;
        // Value times count, widened to long first: three 50-notes give 150.
        return (long) v * stack.method_7947();
    }

    /**
     * Sums the banknote value held in two stack lists of the player's inventory object; stacks
     * that are not money count as 0.
     */
    public static long countTL(class_1657 player) {
        if (player == null) return 0L;
        long total = 0L;
        for (class_1799 s : player.method_31548().field_7547) total += getStackValue(s);
        for (class_1799 s : player.method_31548().field_7544) total += getStackValue(s);
        return total;
    }

    /**
     * Always returns at most two stacks, and returns an empty list for a price of zero or less.
     */
    public static List<class_1799> getDisplayStacks(long price) {
        if (price <= 0) return List.of();

        List<class_1799> greedy = consolidate(greedyBreakdown(price));
        // For 400 the greedy pass gives two 200s, which consolidate into one stack of 2, so the
        // list is returned as it is.
        if (greedy.size() <= 2) return greedy;

        // For 35 the greedy pass gives 20, 10 and 5, which is three stacks. Here largest is 20,
        // and the remaining 15 becomes one stack of three 5s, giving two stacks in total.
        int largest = largestBanknoteLEQ(price);
        long remainder = price - largest;
        if (remainder > 0) {
            class_1799 remStack = singleStackFor(remainder);
            if (remStack != null) {
                List<class_1799> two = consolidate(List.of(
                    new class_1799(getBanknoteItem(largest), 1),
                    remStack
                ));
                if (two.size() <= 2) return two;
            }
        }

        // Used when no two-stack split fits, which covers cases where the remainder needs more
        // than MAX_STACK notes.
        class_1799 single = singleStackFor(price);
        if (single != null) return List.of(single);

        // Last resort, used when no single stack fits either: a full stack of 200s, whose value is
        // not tied to the price.
        class_1792 max200 = getBanknoteItem(200);
        if (max200 == null) return List.of();
        return List.of(new class_1799(max200, MAX_STACK));
    }

    public static class_1799 getSingleStack(long amount) {
        return singleStackFor(amount);
    }

    /**
     * Emits one stack of count 1 per note. When a denomination's item is missing, no stack is
     * added but its value is still subtracted, and any remainder below 5 produces no stack at all.
     */
    private static List<class_1799> greedyBreakdown(long amount) {
        List<class_1799> result = new ArrayList<>();
        long remaining = amount;
        for (int d : DENOMINATIONS) {
            while (remaining >= d) {
                class_1792 item = getBanknoteItem(d);
                if (item != null) result.add(new class_1799(item, 1));
                remaining -= d;
            }
        }
        return result;
    }

    /**
     * Takes the largest denomination that divides the amount with at most MAX_STACK notes. For
     * example, 300 skips 200 and gives three 100s, while 185 gives thirty-seven 5s.
     */
    private static class_1799 singleStackFor(long amount) {
        if (amount <= 0) return null;
        for (int d : DENOMINATIONS) {
            if (amount % d == 0) {
                int count = (int) (amount / d);
                if (count > MAX_STACK) continue;
                class_1792 item = getBanknoteItem(d);
                if (item == null) continue;
                return new class_1799(item, count);
            }
        }
        return null;
    }

    /**
     * Merges stacks that method_31577 treats as matching into entries of at most MAX_STACK. An
     * input with a count above 64 is split into several entries, and empty inputs are dropped.
     */
    private static List<class_1799> consolidate(List<class_1799> stacks) {
        List<class_1799> result = new ArrayList<>();
        for (class_1799 stack : stacks) {
            if (stack.method_7960()) continue;
            int remaining = stack.method_7947();
            while (remaining > 0) {
                class_1799 target = null;
                for (class_1799 s : result) {
                    if (class_1799.method_31577(s, stack) && s.method_7947() < MAX_STACK) {
                        target = s;
                        break;
                    }
                }
                // No partly filled match exists, so a new entry is started from method_7972 with
                // its count set to take.
                if (target == null) {
                    int take = Math.min(remaining, MAX_STACK);
                    class_1799 fresh = stack.method_7972();
                    fresh.method_7939(take);
                    result.add(fresh);
                    remaining -= take;
                } else {
                    // Fills the existing entry only up to MAX_STACK, and the loop carries any
                    // leftover into the next entry.
                    int space = MAX_STACK - target.method_7947();
                    int take = Math.min(space, remaining);
                    target.method_7933(take);
                    remaining -= take;
                }
            }
        }
        return result;
    }
}
