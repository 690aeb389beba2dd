/*
 * Replaces the values that an offer's cost and result getters report, leaving the shadowed fields
 * untouched. A trade whose first stored cost is emerald and whose second is empty gets its price
 * shown as up to two banknote stacks from getDisplayStacks. A trade whose stored result is emerald
 * gets a single banknote stack. Both amounts come from emerald count times the configured rate,
 * passed through applyPriceRules.
 */
package com.mellavel.mixin;

import com.mellavel.economy.EconomyRegistry;
import com.mellavel.economy.MoneyUtil;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1914.class)
public abstract class MerchantOfferMixin {

    /**
     * Read as the first cost, second cost and result when deciding whether an offer is an emerald
     * trade.
     */
    @Shadow private class_1799 field_9146;
    @Shadow private class_1799 field_9147;
    @Shadow private class_1799 field_9148;

    @Inject(method = "getCostA", at = @At("RETURN"), cancellable = true)
    private void mellavel$getCostA(CallbackInfoReturnable<class_1799> cir) {
        if (!isEmeraldCostTrade()) return;
        long price = computeBuyPrice();
        if (price <= 0) return;

        List<class_1799> display = MoneyUtil.getDisplayStacks(price);
        if (!display.isEmpty()) {
            // The first display stack replaces the first cost. An empty display list keeps the
            // original value.
            cir.setReturnValue(display.get(0));
        }
    }

    @Inject(method = "getCostB", at = @At("RETURN"), cancellable = true)
    private void mellavel$getCostB(CallbackInfoReturnable<class_1799> cir) {
        if (!isEmeraldCostTrade()) return;
        long price = computeBuyPrice();
        if (price <= 0) return;

        List<class_1799> display = MoneyUtil.getDisplayStacks(price);
        // When the price fits in one stack, the second cost is forced to empty so the original
        // second cost is not shown.
        if (display.size() > 1) {
            cir.setReturnValue(display.get(1));
        } else {
            cir.setReturnValue(class_1799.field_8037);
        }
    }

    @Inject(method = "getResult", at = @At("RETURN"), cancellable = true)
    private void mellavel$getResult(CallbackInfoReturnable<class_1799> cir) {
        if (!isEmeraldResultTrade()) return;
        long payout = computeSellPayout();
        if (payout <= 0) return;

        // When no single stack can hold the payout, getSingleStack returns null and the emerald
        // result is kept. For example, 20000 would need more than 64 notes of every denomination.
        class_1799 display = MoneyUtil.getSingleStack(payout);
        if (display != null) {
            cir.setReturnValue(display);
        }
    }

    private boolean isEmeraldCostTrade() {
        return field_9146 != null && !field_9146.method_7960()
            && field_9146.method_31574(class_1802.field_8687)
            && (field_9147 == null || field_9147.method_7960());
    }

    private boolean isEmeraldResultTrade() {
        return field_9148 != null && !field_9148.method_7960()
            && field_9148.method_31574(class_1802.field_8687);
    }

    private long computeBuyPrice() {
        if (!isEmeraldCostTrade()) return 0L;
        long emeraldCount = field_9146.method_7947();
        // The rate is cast to long, so any fractional part is dropped. For example, 3 emeralds at
        // rate 12 gives 36, which the price rules round to 35.
        long rate = (long) EconomyRegistry.getSettings().emeraldRate();
        if (rate <= 0) return 0L;
        return MoneyUtil.applyPriceRules(emeraldCount * rate);
    }

    private long computeSellPayout() {
        if (!isEmeraldResultTrade()) return 0L;
        // Uses the same formula as the buy price, so 3 emeralds at rate 10 pay 30.
        long emeraldCount = field_9148.method_7947();
        long rate = (long) EconomyRegistry.getSettings().emeraldRate();
        if (rate <= 0) return 0L;
        return MoneyUtil.applyPriceRules(emeraldCount * rate);
    }
}
