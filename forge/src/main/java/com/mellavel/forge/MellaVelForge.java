package com.mellavel.forge;

import com.mellavel.MellaVelMod;
import com.mellavel.client.MellaVelClient;
import com.mellavel.client.renderer.BankerRenderer;
import com.mellavel.registry.ModEntities;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("mellavel")
public class MellaVelForge {

    public MellaVelForge() {
        // Register the mod event bus with Architectury
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Must happen before MellaVelMod.init() so that Architectury registrations made there
        // can attach to this mod bus.
        EventBuses.registerModEventBus("mellavel", modEventBus);

        // Run the common mod initialisation
        MellaVelMod.init();

        // Client-only: client setup and entity renderers on the mod event-bus
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(this::onClientSetup);
            modEventBus.addListener(this::registerEntityRenderers);
        }
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        // Setup events may run off the main thread, so client init is queued to run on it.
        event.enqueueWork(MellaVelClient::init);
    }

    private void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // BANKER.get() only resolves once entity registration has finished, which precedes this
        // event.
        event.registerEntityRenderer(ModEntities.BANKER.get(), BankerRenderer::new);
    }
}
