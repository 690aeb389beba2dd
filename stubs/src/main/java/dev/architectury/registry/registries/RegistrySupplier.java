// Stand-in for Architectury's RegistrySupplier: the registered value, present once the registry event has run.
package dev.architectury.registry.registries;

import java.util.Objects;
import java.util.function.Supplier;

public final class RegistrySupplier<T> implements Supplier<T> {

    private final String id;
    private final Supplier<? extends T> factory;
    private T value;

    RegistrySupplier(String id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    void fill() {
        value = factory.get();
    }

    public boolean isPresent() {
        return value != null;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry object not present: " + id);
    }
}
