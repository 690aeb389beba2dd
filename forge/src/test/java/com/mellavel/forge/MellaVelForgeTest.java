/*
 * Checks how the mod starts under the stub Forge loader as a client and as a dedicated server.
 */
package com.mellavel.forge;

import static org.junit.jupiter.api.Assertions.*;

import com.mellavel.client.renderer.BankerRenderer;
import com.mellavel.entity.BankerEntity;
import com.mellavel.registry.ModEntities;
import com.mellavel.registry.ModItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.class_1937;
import net.minecraft.class_897;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.junit.jupiter.api.Test;

class MellaVelForgeTest {

    @Test
    void clientStartRegistersNotesAndBankerAndItsRenderer() throws Exception {
        // System.err is swapped only while the mod loads and restored in finally; the captured
        // text is expected to hold the startup line of the logger named after MellaVelClient.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        ModLoader loader;
        try {
            loader = ModLoader.load(Dist.CLIENT, MellaVelForge.class);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("MellaVelClient"));
        assertTrue(ModItems.TL_5.isPresent() && ModItems.TL_200.isPresent());

        // BANKER can be read because loading posted the registry event; the renderer comes from
        // the providers gathered by the renderer event.
        BankerEntity banker = ModEntities.BANKER.get().method_5883(new class_1937());
        class_897<BankerEntity> renderer = loader.createRenderer(ModEntities.BANKER.get());
        assertInstanceOf(BankerRenderer.class, renderer);
        assertEquals("mellavel:textures/entity/banker.png", renderer.method_3931(banker).toString());
    }

    @Test
    void dedicatedServerAddsNoClientListener() throws Exception {
        // As a dedicated server the loader posts no client events, so a setup posted by hand must
        // collect no work and the banker gets no renderer, while its entity type is still
        // registered.
        ModLoader loader = ModLoader.load(Dist.DEDICATED_SERVER, MellaVelForge.class);
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        loader.modBus.post(setup);
        assertTrue(setup.work.isEmpty());
        assertNull(loader.createRenderer(ModEntities.BANKER.get()));
        assertTrue(ModEntities.BANKER.isPresent());
    }
}
