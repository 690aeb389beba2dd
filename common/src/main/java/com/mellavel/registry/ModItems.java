package com.mellavel.registry;

import com.mellavel.MellaVelMod;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1792;
import net.minecraft.class_7924;

/**
 * Declares six banknote items, tl_5 through tl_200, in one deferred item register that
 * MellaVelMod.init hands over for registration; each field is a supplier that stays empty until
 * that register is filled.
 */
public final class ModItems {

    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(MellaVelMod.MOD_ID, class_7924.field_41197);

    public static final RegistrySupplier<class_1792> TL_5 = banknote("tl_5");
    public static final RegistrySupplier<class_1792> TL_10 = banknote("tl_10");
    public static final RegistrySupplier<class_1792> TL_20 = banknote("tl_20");
    public static final RegistrySupplier<class_1792> TL_50 = banknote("tl_50");
    public static final RegistrySupplier<class_1792> TL_100 = banknote("tl_100");
    public static final RegistrySupplier<class_1792> TL_200 = banknote("tl_200");

    private ModItems() {
    }

    /**
     * Each note is a plain item with default properties, registered under the mod id as
     * mellavel:<id>; the item itself is built only when the register runs the supplier.
     */
    private static RegistrySupplier<class_1792> banknote(String id) {
        return ITEMS.register(id, () -> new class_1792(new class_1792.class_1793()));
    }
}
