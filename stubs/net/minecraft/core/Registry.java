// Stand-in for the host.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.*;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    T get(ResourceLocation name);

    ResourceLocation getKey(T value);

    Set<ResourceLocation> keySet();

    boolean containsKey(ResourceLocation name);

    <V extends T> V register(ResourceLocation name, V value);

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) { return registry.register(name, value); }

    static <V, T extends V> T register(Registry<V> registry, String name, T value) { return registry.register(ResourceLocation.parse(name), value); }
}
