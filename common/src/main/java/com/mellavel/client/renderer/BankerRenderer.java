/*
 * Draws every banker with the one texture mellavel:textures/entity/banker.png, whatever the
 * entity's state; the constructor only passes the renderer context on.
 */
package com.mellavel.client.renderer;

import com.mellavel.MellaVelMod;
import com.mellavel.entity.BankerEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public class BankerRenderer extends class_897<BankerEntity> {

    private static final class_2960 TEXTURE = new class_2960(MellaVelMod.MOD_ID, "textures/entity/banker.png");

    public BankerRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(BankerEntity entity) {
        return TEXTURE;
    }
}
