/*
 * Declares the banker entity type in a deferred entity-type register that MellaVelMod.init
 * registers; BANKER holds the built type only after the register has been filled.
 */
package com.mellavel.registry;

import com.mellavel.MellaVelMod;
import com.mellavel.entity.BankerEntity;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_7924;

public final class ModEntities {

    public static final DeferredRegister<class_1299<?>> ENTITY_TYPES = DeferredRegister.create(MellaVelMod.MOD_ID, class_7924.field_41266);

    /**
     * Built from the BankerEntity constructor with the MISC category and the builder id banker;
     * the lambda runs only when the register is filled.
     */
    public static final RegistrySupplier<class_1299<BankerEntity>> BANKER = ENTITY_TYPES.register("banker",
        () -> class_1299.class_1300.method_5903(BankerEntity::new, class_1311.field_17715).method_5905("banker"));

    private ModEntities() {
    }
}
