// Stand-in for Architectury's Registrar (dev.architectury.registry.registries): registers into a registry at once.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public final class Registrar<T> {
    private final Registry<T> registry;

    Registrar(Registry<T> registry) {
        this.registry = registry;
    }

    /**
     * Registers at once; on NeoForge, Architectury defers this to the registry event.
     */
    public <E extends T> RegistrySupplier<E> register(Identifier id, Supplier<E> supplier) {
        E value = registry.register(id, supplier.get());
        return new RegistrySupplier<>() {
            @Override public E get() { return value; }
            @Override public Identifier getId() { return id; }
            @Override public boolean isPresent() { return true; }
        };
    }

}
