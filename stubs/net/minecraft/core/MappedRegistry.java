// Stand-in for the host.
package net.minecraft.core;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        BuiltInRegistries.ROOT.put(key.location(), this);
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public T get(ResourceLocation name) { return name == null ? null : byId.get(name); }

    @Override
    public ResourceLocation getKey(T value) { return byValue.get(value); }

    @Override
    public Set<ResourceLocation> keySet() { return byId.keySet(); }

    @Override
    public boolean containsKey(ResourceLocation name) { return byId.containsKey(name); }

    @Override
    public <V extends T> V register(ResourceLocation name, V value) {
        // Only duplicate names are refused; the game also refuses a duplicate value and any
        // registration after freezing.
        if (byId.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + key.location());
        byId.put(name, value);
        byValue.put(value, name);
        return value;
    }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
