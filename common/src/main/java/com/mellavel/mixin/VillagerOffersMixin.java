/*
 * After every getOffers call, converts emerald offers in the returned list in place. Offers with
 * no emerald are returned as the same objects, so repeat calls leave them as they are.
 */
package com.mellavel.mixin;

import com.mellavel.event.VillagerTradeEvents;

import net.minecraft.class_1916;
import net.minecraft.class_3988;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3988.class)
public abstract class VillagerOffersMixin {

    @Inject(method = "getOffers", at = @At("RETURN"))
    private void mellavel$convertEmeraldOffers(CallbackInfoReturnable<class_1916> cir) {
        VillagerTradeEvents.convertOffersInPlace(cir.getReturnValue());
    }
}
