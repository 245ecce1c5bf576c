// Stand-in for Architectury's DeferredRegister (dev.architectury.registry.registries): queues entries until register().
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DeferredRegister<T> {
    private final String modId;
    private final Registrar<T> registrar;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, Registrar<T> registrar) {
        this.modId = modId;
        this.registrar = registrar;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, new Registrar<>(BuiltInRegistries.get(key)));
    }

    public Registrar<T> getRegistrar() {
        return registrar;
    }

    /** Queues the entry; it is created and registered by register(), or at once if that already ran. */
    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        Entry<R> entry = new Entry<>(Identifier.fromNamespaceAndPath(modId, name), supplier);
        entries.add(entry);
        if (registered) entry.register(registrar);
        return entry;
    }

    /** Registers the queued entries in the order they were queued. */
    public void register() {
        // Registers every queued entry right away on either loader, where Architectury under
        // NeoForge registers them later, during the registry event, so get() fails until then.
        if (registered) throw new IllegalStateException("Already registered " + modId + " entries");
        registered = true;
        entries.forEach(entry -> entry.register(registrar));
    }

    private static final class Entry<R> implements RegistrySupplier<R> {
        private final Identifier id;
        private final Supplier<? extends R> supplier;
        private R value;

        private Entry(Identifier id, Supplier<? extends R> supplier) {
            this.id = id;
            this.supplier = supplier;
        }

        @SuppressWarnings("unchecked")
        private <T> void register(Registrar<T> registrar) {
            value = (R) registrar.register(id, () -> (T) supplier.get()).get();
        }

        @Override
        public R get() {
            if (value == null) throw new NullPointerException("Registry Object not present: " + id);
            return value;
        }

        @Override public Identifier getId() { return id; }
        @Override public boolean isPresent() { return value != null; }
    }
}
