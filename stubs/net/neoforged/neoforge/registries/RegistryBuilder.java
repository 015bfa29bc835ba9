// Stand-in for the host.
package net.neoforged.neoforge.registries;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;

public class RegistryBuilder<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> registryKey) { this.registryKey = registryKey; }

    /**
     * Ignored here; NeoForge syncs it to clients.
     */
    public RegistryBuilder<T> sync(boolean sync) { return this; }

    public Registry<T> create() { return new MappedRegistry<>(registryKey); }
}
