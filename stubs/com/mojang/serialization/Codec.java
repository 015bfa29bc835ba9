// Stand-in for the host.
package com.mojang.serialization;

import java.util.*;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {};
    Codec<String> STRING = new Codec<>() {};
    Codec<Boolean> BOOL = new Codec<>() {};
    Codec<Float> FLOAT = new Codec<>() {};

    default Codec<List<A>> listOf() { return new Codec<>() {}; }

    /**
     * A missing field gives null here; real decoding fails instead.
     */
    default MapCodec<A> fieldOf(String name) { return optionalFieldOf(name, null); }

    // The field's value as the game's JSON reader would hand it over, or the default when absent.
    @SuppressWarnings("unchecked")
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public A decode(Map<String, ?> fields) { return fields.containsKey(name) ? (A) fields.get(name) : defaultValue; }
        };
    }
}
