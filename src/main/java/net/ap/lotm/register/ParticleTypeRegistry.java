/*
 * Registers the lotm_circle particle type, whose options carry a colour vector and a scale. The
 * map codec reads and writes those options as named fields, for commands and data. The stream
 * codec sends them to clients in a fixed order.
 */
package net.ap.lotm.register;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.ap.lotm.particle.options.LotmCircleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ParticleTypeRegistry {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, "lotm");

    /**
     * false leaves the particle subject to the client's normal particle limit.
     */
    public static final DeferredHolder<ParticleType<?>, ParticleType<LotmCircleOptions>> LOTM_CIRCLE = PARTICLE_TYPES.register("lotm_circle", () -> new ParticleType<LotmCircleOptions>(false) {
        @Override
        public MapCodec<LotmCircleOptions> codec() {
            // The field names are "colour" and "scale", so the cleave ring's options read as
            // {colour:[1.0,0.85,0.3],scale:1.0}.
            return RecordCodecBuilder.mapCodec(i -> i.group(
                    ExtraCodecs.VECTOR3F.fieldOf("colour").forGetter(LotmCircleOptions::colour),
                    Codec.FLOAT.fieldOf("scale").forGetter(LotmCircleOptions::scale)
            ).apply(i, LotmCircleOptions::new));
        }

        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, LotmCircleOptions> streamCodec() {
            // The colour is written before the scale, and decoding reads them in the same order.
            return StreamCodec.composite(ByteBufCodecs.VECTOR3F, LotmCircleOptions::colour, ByteBufCodecs.FLOAT, LotmCircleOptions::scale, LotmCircleOptions::new);
        }
    });

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
