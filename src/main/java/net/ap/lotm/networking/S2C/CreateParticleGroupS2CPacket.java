/*
 * Server-to-client payload naming a particle group by id with a position. The client looks the
 * group up in ParticleGroup.GROUPS and starts a fixed-position instance of it.
 */
package net.ap.lotm.networking.S2C;

import io.netty.buffer.ByteBuf;
import net.ap.lotm.particle.ParticleGroup;
import net.ap.lotm.particle.ParticleGroupInstance;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CreateParticleGroupS2CPacket(String id, Vec3 pos) implements CustomPacketPayload {
    /**
     * Three doubles in x, y, z order, 24 bytes in all. The projectile packet uses it as well.
     */
    public static final StreamCodec<ByteBuf, Vec3> VEC3 = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, Vec3::x, ByteBufCodecs.DOUBLE, Vec3::y, ByteBufCodecs.DOUBLE, Vec3::z, Vec3::new);
    public static final Type<CreateParticleGroupS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "create_particle_group"));
    public static final StreamCodec<ByteBuf, CreateParticleGroupS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, CreateParticleGroupS2CPacket::id, VEC3, CreateParticleGroupS2CPacket::pos, CreateParticleGroupS2CPacket::new);

    @Override
    public Type<CreateParticleGroupS2CPacket> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        // The instance is not kept here, because its constructor starts it and adds it to the
        // active list. The id must be registered in GROUPS on the client, and the null projectile
        // keeps the instance at pos.
        context.enqueueWork(() -> new ParticleGroupInstance(ParticleGroup.GROUPS.get(id), pos, null));
    }
}
