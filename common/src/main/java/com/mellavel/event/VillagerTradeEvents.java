/*
 * Rewrites merchant offers so that emerald stacks become banknote stacks. convertOffersInPlace
 * walks an offer list and replaces entries through its iterator, so callers keep the same list
 * object. convertOffer rebuilds an offer only when its first cost, second cost or result is
 * emerald, and passes the other constructor values through unchanged. convertStack rounds the
 * emerald count, multiplies it by LIRA_PER_EMERALD and picks a single banknote stack through
 * banknoteFor.
 */
package com.mellavel.event;

import com.mellavel.registry.ModItems;
import com.mojang.logging.LogUtils;

import java.util.ListIterator;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1916;

import org.slf4j.Logger;

public final class VillagerTradeEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Lira value of one emerald after rounding.
     */
    private static final int LIRA_PER_EMERALD = 10;
    /**
     * Emerald counts above 1 are rounded to this step before they are multiplied.
     */
    private static final int EMERALD_ROUNDING_STEP = 5;
    private static final int MAX_STACK = 64;

    private static final int[] BANKNOTE_VALUES = new int[] { 200, 100, 50, 20, 10, 5 };

    private VillagerTradeEvents() {
    }

    /**
     * Only logs the conversion settings; nothing is hooked here.
     */
    public static void register() {
        LOGGER.info("[Modern Life] Köylü/gezgin takas dönüşümü aktif (1 zümrüt = {} TL, zümrüt sayısı en yakın {}'in katına yuvarlanır, min 1).",
            LIRA_PER_EMERALD, EMERALD_ROUNDING_STEP);
    }

    public static void convertOffersInPlace(class_1916 merchantOffers) {
        if (merchantOffers == null || merchantOffers.isEmpty()) return;
        ListIterator<class_1914> iterator = merchantOffers.listIterator();
        while (iterator.hasNext()) {
            class_1914 source = iterator.next();
            class_1914 converted = convertOffer(source);
            // Offers that need no change come back as the same object and are left in place.
            if (converted != null && converted != source) {
                iterator.set(converted);
            }
        }
    }

    public static class_1914 convertOffer(class_1914 source) {
        if (source == null) return null;

        class_1799 costA = source.method_8246();
        class_1799 costB = source.method_8247();
        class_1799 result = source.method_8250();

        boolean aChanged = isEmerald(costA);
        boolean bChanged = isEmerald(costB);
        boolean rChanged = isEmerald(result);

        // Returns the same instance, which convertOffersInPlace relies on to skip the set call.
        if (!aChanged && !bChanged && !rChanged) {
            return source;
        }

        class_1799 newCostA = aChanged ? convertStack(costA) : costA;
        class_1799 newCostB = bChanged ? convertStack(costB) : costB;
        class_1799 newResult = rChanged ? convertStack(result) : result;

        class_1914 converted = new class_1914(
            newCostA, newCostB, newResult,
            source.method_8249(), source.method_8248(),
            source.method_19279(), source.method_19278()
        );
        //demand değerini koru.
        converted.method_19273(source.method_19277());
        return converted;
    }

    private static boolean isEmerald(class_1799 stack) {
        return stack != null && !stack.method_7960() && stack.method_31574(class_1802.field_8687);
    }

    private static class_1799 convertStack(class_1799 emeraldStack) {
        int rawEmeralds = emeraldStack.method_7947();
        // An empty stack is returned for a count of zero or less.
        if (rawEmeralds <= 0) return class_1799.field_8037;
        int effectiveEmeralds = roundEmeraldCount(rawEmeralds);
        int totalLira = effectiveEmeralds * LIRA_PER_EMERALD;
        return banknoteFor(totalLira);
    }

    /**
     * Rounds to the nearest multiple of 5 with a floor of 1. For example, 2 gives 2/5=0.4, which
     * rounds to 0 and is then raised to 1; 7 gives 5, and 8 gives 10.
     */
    static int roundEmeraldCount(int rawCount) {
        if (rawCount <= 1) return 1;
        int rounded = Math.round(rawCount / (float) EMERALD_ROUNDING_STEP) * EMERALD_ROUNDING_STEP;
        return Math.max(1, rounded);
    }

    /**
     * Takes the first denomination that divides the total with 1 to 64 notes. For example, 50
     * gives one 50-note and 1000 gives five 200-notes.
     */
    private static class_1799 banknoteFor(int totalLira) {
        if (totalLira <= 0) return class_1799.field_8037;
        for (int value : BANKNOTE_VALUES) {
            if (totalLira % value == 0) {
                int count = totalLira / value;
                if (count > 0 && count <= MAX_STACK) {
                    class_1792 banknote = banknoteItemByValue(value);
                    if (banknote != null) return new class_1799(banknote, count);
                }
            }
        }
        //Yedek: 10 TL.
        int fallbackCount = Math.min(totalLira / 10, MAX_STACK);
        return new class_1799(ModItems.TL_10.get(), Math.max(fallbackCount, 1));
    }

    /**
     * Unlike MoneyUtil.getBanknoteItem, this calls get() without checking isPresent first.
     */
    private static class_1792 banknoteItemByValue(int value) {
        return switch (value) {
            case 5 -> ModItems.TL_5.get();
            case 10 -> ModItems.TL_10.get();
            case 20 -> ModItems.TL_20.get();
            case 50 -> ModItems.TL_50.get();
            case 100 -> ModItems.TL_100.get();
            case 200 -> ModItems.TL_200.get();
            default -> null;
        };
    }
}
