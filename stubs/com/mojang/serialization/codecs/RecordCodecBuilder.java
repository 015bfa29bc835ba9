// Stand-in for the host.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<Map<String, ?>, F> decoder;

    public RecordCodecBuilder(Function<Map<String, ?>, F> decoder) {
        this.decoder = decoder;
    }

    public F decode(Map<String, ?> fields) { return decoder.apply(fields); }

    /**
     * Builds a decoder only; the real codec also encodes, reading each field through its getter.
     */
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
        return new MapCodec<>() {
            @Override
            public O decode(Map<String, ?> fields) { return built.decode(fields); }
        };
    }

    public static final class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) { return new Products.P1<>(t1); }

        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) { return new Products.P2<>(t1, t2); }
    }
}
