/*
 * Common startup: init registers the item register, then the entity-type register, then the
 * villager trade event hooks, in that order.
 */
package com.mellavel;

import com.mellavel.event.VillagerTradeEvents;
import com.mellavel.registry.ModEntities;
import com.mellavel.registry.ModItems;

public final class MellaVelMod {

    public static final String MOD_ID = "mellavel";

    private MellaVelMod() {
    }

    public static void init() {
        ModItems.ITEMS.register();
        ModEntities.ENTITY_TYPES.register();
        VillagerTradeEvents.register();
    }
}
