// Stand-in for the host.
package net.minecraft.tags;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    // What the game reads from its tag files; the stand-in lists its members where each tag is made.
    private static final Map<TagKey<?>, Set<String>> CONTENTS = new HashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    static <T> TagKey<T> of(ResourceKey<? extends Registry<T>> registry, String name, String... members) {
        TagKey<T> tag = create(registry, ResourceLocation.withDefaultNamespace(name));
        CONTENTS.put(tag, Set.of(members));
        return tag;
    }

    public boolean contains(ResourceLocation id) {
        return CONTENTS.getOrDefault(this, Set.of()).contains(id.getPath()) && id.getNamespace().equals("minecraft");
    }
}
