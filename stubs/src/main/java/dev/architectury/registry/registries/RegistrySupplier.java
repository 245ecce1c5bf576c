// Stand-in for Architectury's RegistrySupplier (dev.architectury.registry.registries): a registry entry, present once registered.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public interface RegistrySupplier<T> extends Supplier<T> {
    Identifier getId();

    boolean isPresent();
}
