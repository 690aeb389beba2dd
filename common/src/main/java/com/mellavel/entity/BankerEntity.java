/*
 * Banker entity with no behaviour of its own, built only from its entity type and level.
 */
package com.mellavel.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class BankerEntity extends class_1297 {

    public BankerEntity(class_1299<? extends BankerEntity> type, class_1937 level) {
        super(type, level);
    }
}
