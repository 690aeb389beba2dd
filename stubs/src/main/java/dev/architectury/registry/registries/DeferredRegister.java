// Stand-in for Architectury's DeferredRegister: its entries are made when Forge's registry event reaches the mod bus.
package dev.architectury.registry.registries;

import dev.architectury.platform.forge.EventBuses;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraftforge.registries.RegisterEvent;

public final class DeferredRegister<T> {

    private final String modId;
    private final List<RegistrySupplier<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(String modId) {
        this.modId = modId;
    }

    /**
     * The registry key is ignored in this stub, unlike Architectury, where it chooses the registry
     * the entries go into.
     */
    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        return new DeferredRegister<>(modId);
    }

    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        RegistrySupplier<R> entry = new RegistrySupplier<>(modId + ":" + id, supplier);
        entries.add(entry);
        return entry;
    }

    public void register() {
        EventBuses.getModEventBus(modId)
            .orElseThrow(() -> new IllegalStateException("No mod event bus registered for " + modId))
            .addListener((RegisterEvent event) -> entries.forEach(RegistrySupplier::fill));
    }
}
