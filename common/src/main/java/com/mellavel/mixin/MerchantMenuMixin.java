/*
 * Adds emerald-to-banknote conversion and a treasury tax to the merchant menu. When the menu is
 * built, the merchant's offer list is converted in place. Around tryMoveItems, the HEAD hook
 * records a tax amount and a usage count for the chosen offer, and the RETURN hook deposits the
 * tax only if that count has grown. The two hooks share mellavel$pendingTax and mellavel$prevUses,
 * so HEAD must run before RETURN for the same index. With require = 0, Mixin does not fail if a
 * target method is not found.
 */
package com.mellavel.mixin;

import com.mellavel.economy.EconomyRegistry;
import com.mellavel.economy.MoneyUtil;
import com.mellavel.event.VillagerTradeEvents;
import com.mellavel.service.EconomyService;
import com.mojang.logging.LogUtils;

import net.minecraft.class_1661;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1914;
import net.minecraft.class_1915;
import net.minecraft.class_1916;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1728.class)
public abstract class MerchantMenuMixin {

    @Unique
    private static final Logger MELLAVEL$LOGGER = LogUtils.getLogger();

    /**
     * A value of -1 means no trade state was captured.
     */
    @Unique
    private int mellavel$prevUses = -1;
    /**
     * Set only when the price, rate and tax are all positive, and cleared after a deposit.
     */
    @Unique
    private long mellavel$pendingTax = 0L;

    @Unique
    private class_1728 mellavel$self() {
        return (class_1728) (Object) this;
    }

    //MerchantMenu kurulduğu anda gelen offers'ı zümrütten TL'ye dönüştürür.
    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/item/trading/Merchant;)V", at = @At("RETURN"), require = 0)
    private void mellavel$convertOffersInConstructor(int id, class_1661 playerInventory, class_1915 merchant, CallbackInfo ci) {
        if (merchant == null) return;
        class_1916 offers = merchant.method_8264();
        if (offers == null || offers.isEmpty()) return;
        MELLAVEL$LOGGER.info("[Modern Life] MerchantMenu kuruldu, {} offer TL'ye dönüştürülüyor.", offers.size());
        VillagerTradeEvents.convertOffersInPlace(offers);
    }

    @Unique
    private static class_3222 mellavel$findServerPlayer(class_1728 menu) {
        if (menu == null) return null;
        //Oyuncu envanteri slotlarında container.player tipine bakılarak ServerPlayer bulunur.
        for (int i = 3; i < 42; i++) {
            try {
                class_1735 slot = menu.method_7611(i);
                if (slot.field_7871 instanceof class_1661 inventory
                    && inventory.field_7546 instanceof class_3222 serverPlayer) {
                    return serverPlayer;
                }
            } catch (IndexOutOfBoundsException ignored) {
                break;
            }
        }
        return null;
    }

    //Takas öncesi kullanım sayısını ve ödenecek vergiyi kaydeder.
    @Inject(method = "tryMoveItems", at = @At("HEAD"), require = 0)
    private void mellavel$captureState(int index, CallbackInfo ci) {
        // Resetting first keeps a stale tax from an earlier call from being applied to this trade.
        mellavel$prevUses = -1;
        mellavel$pendingTax = 0L;

        class_1728 self = mellavel$self();
        class_3222 serverPlayer = mellavel$findServerPlayer(self);
        if (serverPlayer == null) return;

        class_1916 offers = self.method_17438();
        if (offers == null || index < 0 || index >= offers.size()) return;
        class_1914 offer = offers.get(index);

        // The price is the banknote value of both cost stacks, and emerald or other items add 0.
        long price = MoneyUtil.getStackValue(offer.method_8246()) + MoneyUtil.getStackValue(offer.method_8247());
        if (price <= 0) return;

        double rate = EconomyRegistry.getSettings().treasuryTaxRate();
        if (rate <= 0.0d) return;

        // Floors the taxed amount, so a price of 50 at rate 0.1 gives 5, while a price of 5 at
        // rate 0.1 gives 0 and nothing is stored.
        long tax = (long) Math.floor(price * rate);
        if (tax <= 0) return;

        mellavel$pendingTax = tax;
        mellavel$prevUses = offer.method_8249();
    }

    @Inject(method = "tryMoveItems", at = @At("RETURN"), require = 0)
    private void mellavel$applyTax(int index, CallbackInfo ci) {
        if (mellavel$pendingTax <= 0) return;
        if (mellavel$prevUses < 0) return;

        class_1728 self = mellavel$self();
        class_1916 offers = self.method_17438();
        if (offers == null || index < 0 || index >= offers.size()) return;
        class_1914 offer = offers.get(index);

        // A usage count that has not grown is read as a move that did not complete, so no tax is
        // deposited.
        if (offer.method_8249() <= mellavel$prevUses) return;

        class_3222 serverPlayer = mellavel$findServerPlayer(self);
        if (serverPlayer == null) return;

        // Credits the tax to the account key DEVLET_HAZINESI for this player.
        EconomyService.deposit(serverPlayer, "DEVLET_HAZINESI", mellavel$pendingTax);

        // Clearing the state stops a later RETURN without a matching HEAD from depositing twice.
        mellavel$pendingTax = 0L;
        mellavel$prevUses = -1;
    }
}
