// Stand-in for the host.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    // Stand-in for decoding: builds the value from the fields read out of a data file.
    public abstract A decode(Map<String, ?> fields);

    /**
     * The getter is ignored here, so nothing can encode.
     */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this::decode); }
}
