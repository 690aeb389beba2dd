// Stand-in for Forge's mod loading: constructs a @Mod class and posts Forge's events to its mod bus.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {

    public final IEventBus modBus = new ModBus();
    private final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();

    public static ModLoader load(Dist dist, Class<?> modClass) throws ReflectiveOperationException {
        ModLoader loader = new ModLoader();
        FMLEnvironment.dist = dist;
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(loader.modBus);
        modClass.getConstructor().newInstance();
        // This stub posts a single RegisterEvent that fills every deferred register at once,
        // whereas Forge posts one RegisterEvent per registry, each carrying that registry's key.
        loader.modBus.post(new RegisterEvent());
        if (dist == Dist.CLIENT) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            loader.modBus.post(setup);
            setup.work.forEach(Runnable::run);
            loader.modBus.post(loader.renderers);
        }
        return loader;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<T> createRenderer(class_1299<T> type) {
        class_5617<T> provider = (class_5617<T>) renderers.providers.get(type);
        return provider == null ? null : provider.create(new class_5617.class_5618());
    }

    private static final class ModBus implements IEventBus {

        private final Map<Consumer<Object>, Class<?>> listeners = new LinkedHashMap<>();

        @Override
        @SuppressWarnings("unchecked")
        public <T> void addListener(Consumer<T> listener) {
            listeners.put((Consumer<Object>) listener, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()));
        }

        @Override
        public void post(Object event) {
            listeners.forEach((listener, type) -> {
                if (type.isInstance(event)) listener.accept(event);
            });
        }
    }
}
