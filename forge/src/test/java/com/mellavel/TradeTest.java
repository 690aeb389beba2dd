/*
 * Tests the trading economy on the stub game classes, building villagers, menus and players by
 * hand to check emerald-to-banknote conversion, treasury tax, lira counting and MoneyUtil's
 * rounding and splitting. The mod is loaded once as a client for the whole class. Settings live in
 * one static field, so each test restores the defaults afterwards, and treasury checks compare
 * with a balance read inside the same test because balances outlive each test.
 */
package com.mellavel;

import static org.junit.jupiter.api.Assertions.*;

import com.mellavel.economy.EconomyRegistry;
import com.mellavel.economy.MoneyUtil;
import com.mellavel.forge.MellaVelForge;
import com.mellavel.service.EconomyService;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_1728;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_3222;
import net.minecraft.class_3988;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TradeTest {

    private static final class_1799 NONE = class_1799.field_8037;
    private static final class_1792 BOOK = new class_1792(new class_1792.class_1793());
    private static final class_1799 ONE_BOOK = new class_1799(BOOK, 1);

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        ModLoader.load(Dist.CLIENT, MellaVelForge.class);
    }

    @AfterEach
    void defaultSettings() {
        EconomyRegistry.setSettings(new EconomyRegistry.Settings(10, 5, 0.18));
    }

    private static class_1799 emeralds(int count) {
        return new class_1799(class_1802.field_8687, count);
    }

    private static class_1799 tl(int value, int count) {
        return new class_1799(MoneyUtil.getBanknoteItem(value), count);
    }

    /**
     * Sells one book for the given costs with 0 uses, 12 max uses, 2 xp and a 0.05 multiplier.
     */
    private static class_1914 offer(class_1799 costA, class_1799 costB) {
        return new class_1914(costA, costB, ONE_BOOK, 0, 12, 2, 0.05f);
    }

    /**
     * Offers go in through the villager's own list and that same list comes back, so tests see any
     * change the mod makes on adding.
     */
    private static class_1916 villagerOffers(class_1914... offers) {
        class_3988 villager = new class_3988();
        villager.method_8264().addAll(List.of(offers));
        return villager.method_8264();
    }

    /**
     * Each stack shows as - when empty, count x note value for money, or count x item otherwise;
     * two 20 TL notes give 2x20.
     */
    private static String show(class_1799... stacks) {
        return Stream.of(stacks).map(s -> s.method_7960() ? "-" : s.method_7947() + "x"
            + (MoneyUtil.isMoneyItem(s.method_7909()) ? MoneyUtil.getBanknoteValue(s.method_7909()) : "item")).collect(Collectors.joining(" "));
    }

    private static long treasury() {
        return EconomyService.getBalance("DEVLET_HAZINESI");
    }

    @Test
    void villagerConvertsEmeraldOffersInPlace() {
        class_1914 five = new class_1914(emeralds(5), ONE_BOOK, NONE, 3, 12, 5, 0.2f);
        five.method_19273(7);
        class_1914 plain = offer(new class_1799(BOOK, 2), NONE);
        class_1916 offers = villagerOffers(five, plain);

        class_1914 converted = offers.get(0);
        // Five emeralds at rate 10 are expected to become one 50 TL note, with the book kept as
        // second cost and uses, max uses, xp, multiplier and demand unchanged.
        assertEquals("1x50 1xitem", show(converted.method_8246(), converted.method_8247()));
        assertEquals(List.of(3, 12, 5, 0.2f, 7), List.of(converted.method_8249(), converted.method_8248(),
            converted.method_19279(), converted.method_19278(), converted.method_19277()));
        assertSame(plain, offers.get(1));
        // class_1914 has no equals, so this holds only if adding the same offers again returns the
        // very same offer objects.
        assertEquals(List.copyOf(offers), villagerOffers(offers.toArray(class_1914[]::new)));
    }

    @Test
    void openingAMenuConvertsTheMerchantsOffers() {
        class_1916 offers = new class_1916();
        offers.add(offer(emeralds(5), ONE_BOOK));
        // Only building the menu over a plain merchant touches these offers, so the conversion
        // must come from opening it.
        new class_1728(0, new class_3222().method_31548(), () -> offers);
        assertEquals("1x50", show(offers.get(0).method_8246()));
    }

    @Test
    void emeraldRoundingAndTheOneStackFallback() {
        // Emerald count and expected lira value of the first cost when the book fills the second
        // slot; these are not count times 10, since 3 emeralds expect 50.
        int[][] emeraldsToLira = { { 2, 10 }, { 3, 50 }, { 7, 50 }, { 325, 640 } };
        for (int[] pair : emeraldsToLira) {
            class_1914 converted = villagerOffers(offer(emeralds(pair[0]), ONE_BOOK)).get(0);
            assertEquals(pair[1], MoneyUtil.getStackValue(converted.method_8246()));
        }
    }

    @Test
    void emeraldPricesShowAsBanknotes() {
        class_1916 offers = villagerOffers(offer(emeralds(3), NONE), offer(emeralds(10), NONE),
            offer(emeralds(17), NONE), new class_1914(new class_1799(BOOK, 20), NONE, emeralds(1), 0, 16, 2, 0.05f));
        // 3 emeralds are 30 TL shown as a 20 and a 10; 10 emeralds one 100 note with no second
        // cost; 17 emeralds a 100 and seven 10s; the one-emerald result one 10 note.
        assertEquals("1x20 1x10 1x100 - 1x100 7x10 1x10", show(offers.get(0).method_8246(), offers.get(0).method_8247(),
            offers.get(1).method_8246(), offers.get(1).method_8247(), offers.get(2).method_8246(), offers.get(2).method_8247(), offers.get(3).method_8250()));

        // With the emerald rate at 0 the first cost is expected to read as emeralds again.
        EconomyRegistry.setSettings(new EconomyRegistry.Settings(0, 5, 0.18));
        assertTrue(offers.get(0).method_8246().method_31574(class_1802.field_8687));
    }

    @Test
    void eachCompletedTradePaysItsTaxOnce() {
        class_3988 villager = new class_3988();
        villager.method_8264().add(offer(emeralds(10), NONE));
        class_3222 player = new class_3222();
        player.method_31548().field_7547.set(0, tl(100, 2));
        class_1728 menu = new class_1728(0, player.method_31548(), villager);
        long before = treasury();
        // The 10-emerald price is 100 TL, paid with one of the two notes, so each trade should add
        // 18 TL of tax and one use.
        menu.tryMoveItems(0);
        assertEquals(before + 18, treasury());
        assertEquals(1, villager.method_8264().get(0).method_8249());
        menu.tryMoveItems(0);
        assertEquals(before + 36, treasury());
    }

    @Test
    void taxIsTakenOnWhatIsPaidWhenTheRateAndTheSumAllowIt() {
        class_3222 player = new class_3222();
        class_1799[] held = { tl(20, 1), tl(10, 1), tl(5, 1), ONE_BOOK, tl(100, 1) };
        for (int slot = 0; slot < held.length; slot++) player.method_31548().field_7547.set(slot, held[slot]);
        class_1916 offers = villagerOffers(offer(emeralds(3), NONE), offer(ONE_BOOK, NONE),
            offer(tl(5, 1), NONE), offer(tl(200, 1), NONE), offer(tl(100, 1), NONE));
        class_1728 menu = new class_1728(0, player.method_31548(), () -> offers);
        long before = treasury();
        menu.tryMoveItems(0);
        // Offer 0 costs 30 TL; 18 percent of it is 5.4 and the treasury is expected to gain 5.
        assertEquals(before + 5, treasury());
        // No further tax is expected: the book trade pays no lira, 18 percent of 5 TL is 0.9, the
        // 200 TL offer fails for lack of a 200 note, and offer 4 runs at tax rate 0.
        for (int index = 1; index <= 3; index++) menu.tryMoveItems(index);
        EconomyRegistry.setSettings(new EconomyRegistry.Settings(10, 5, 0));
        menu.tryMoveItems(4);
        assertEquals(before + 5, treasury());
        assertEquals(List.of(1, 1, 1, 0, 1), offers.stream().map(class_1914::method_8249).toList());
    }

    @Test
    void countsTheLiraInMainInventoryAndOffhand() {
        class_3222 player = new class_3222();
        player.method_31548().field_7547.set(0, tl(20, 3));
        player.method_31548().field_7547.set(35, emeralds(5));
        player.method_31548().field_7544.set(0, tl(5, 2));
        // Three 20s and two 5s give 70; the emeralds in main slot 35 add nothing.
        assertEquals(70, MoneyUtil.countTL(player));
    }

    @Test
    void noteValuesRoundingAndPriceRules() {
        for (int value : MoneyUtil.DENOMINATIONS) assertEquals(value, MoneyUtil.getBanknoteValue(MoneyUtil.getBanknoteItem(value)));
        assertNull(MoneyUtil.getBanknoteItem(25));
        // Expected: 12 rounds to 10, 13 to 15, -3 to 0; a price of 2 gives 5 under minimum price
        // 5, and 0 stays 0.
        assertEquals(List.of(10L, 15L, 0L, 5L, 0L), List.of(MoneyUtil.roundToBanknote(12), MoneyUtil.roundToBanknote(13),
            MoneyUtil.roundToBanknote(-3), MoneyUtil.applyPriceRules(2), MoneyUtil.applyPriceRules(0)));
        EconomyRegistry.setSettings(new EconomyRegistry.Settings(10, 7, 0.18));
        assertEquals(10, MoneyUtil.applyPriceRules(3));
    }

    @Test
    void displayStacks() {
        // 70 splits as 50 plus 20, 85 as 50 plus seven 5s, 7 as one 5, and 3 gives no stacks.
        assertEquals("1x50 1x20|1x50 7x5|1x5|", Stream.of(70, 85, 7, 3)
            .map(price -> show(MoneyUtil.getDisplayStacks(price).toArray(class_1799[]::new))).collect(Collectors.joining("|")));
    }
}
