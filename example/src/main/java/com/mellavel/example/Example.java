// Plays the host for a try of the mod: loads it as a client, makes a banker, and trades with a villager.
package com.mellavel.example;

import com.mellavel.economy.MoneyUtil;
import com.mellavel.forge.MellaVelForge;
import com.mellavel.registry.ModEntities;
import com.mellavel.service.EconomyService;

import net.minecraft.class_1728;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3988;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class Example {

    public static void main(String[] args) throws ReflectiveOperationException {
        // Loading as a client posts the registry event before client setup and renderer
        // registration, so BANKER.get() below already has a value.
        ModLoader loader = ModLoader.load(Dist.CLIENT, MellaVelForge.class);
        // Builds the banker renderer and a banker in a new level, then prints the texture id
        // mellavel:textures/entity/banker.png.
        System.out.println("Banker texture: " + loader.createRenderer(ModEntities.BANKER.get()).method_3931(ModEntities.BANKER.get().method_5883(new class_1937())));

        class_3222 player = new class_3222();
        // One 100 TL note in main slot 0 and two 20 TL notes in the offhand, 140 TL in all.
        player.method_31548().field_7547.set(0, new class_1799(MoneyUtil.getBanknoteItem(100), 1));
        player.method_31548().field_7544.set(0, new class_1799(MoneyUtil.getBanknoteItem(20), 2));
        class_1792 book = new class_1792(new class_1792.class_1793());
        class_3988 villager = new class_3988();
        // Three offers: 10 emeralds for a book, 2 books for an emerald, and 8 emeralds plus a book
        // for a book.
        villager.method_8264().add(new class_1914(new class_1799(class_1802.field_8687, 10), class_1799.field_8037, new class_1799(book, 1), 0, 12, 2, 0.05f));
        villager.method_8264().add(new class_1914(new class_1799(book, 2), class_1799.field_8037, new class_1799(class_1802.field_8687, 1), 0, 16, 2, 0.05f));
        villager.method_8264().add(new class_1914(new class_1799(class_1802.field_8687, 8), new class_1799(book, 1), new class_1799(book, 1), 0, 12, 5, 0.2f));
        for (class_1914 offer : villager.method_8264()) {
            System.out.println("Offer: " + show(offer.method_8246()) + " + " + show(offer.method_8247()) + " -> " + show(offer.method_8250()));
        }
        class_1728 menu = new class_1728(0, player.method_31548(), villager);
        // Trades offer 0, then offer 2, reporting before each and at the end. If offer 0 costs one
        // 100 TL note, as TradeTest expects for 10 emeralds, it takes the main-slot note, leaves
        // 40 TL and adds 18 TL of tax. Offer 2 cannot complete, because the menu takes costs only
        // from the 36 main slots and no notes remain there.
        for (int index : new int[] { 0, 2 }) {
            report(player);
            System.out.println("Trade " + index + ":");
            menu.tryMoveItems(index);
        }
        report(player);
    }

    private static void report(class_3222 player) {
        System.out.println("  the player holds " + MoneyUtil.countTL(player) + " TL, DEVLET_HAZINESI " + EconomyService.getBalance("DEVLET_HAZINESI") + " TL");
    }

    private static String show(class_1799 stack) {
        int value = MoneyUtil.getBanknoteValue(stack.method_7909());
        // An empty stack prints nothing; otherwise the count, then the note value for banknotes,
        // or emerald or book for other items.
        return stack.method_7960() ? "nothing" : stack.method_7947() + (value > 0 ? "x" + value + " TL" : stack.method_31574(class_1802.field_8687) ? " emerald" : " book");
    }
}
