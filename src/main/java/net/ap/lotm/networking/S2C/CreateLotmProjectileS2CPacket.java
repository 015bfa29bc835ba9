/*
 * Server-to-client payload naming a projectile type by id, with a start position and a look
 * vector. The client builds its own local copy of that projectile on its main thread.
 */
package net.ap.lotm.networking.S2C;

import io.netty.buffer.ByteBuf;
import net.ap.lotm.projectile.LotmProjectile;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CreateLotmProjectileS2CPacket(String typeId, Vec3 pos, Vec3 look) implements CustomPacketPayload {
    public static final Type<CreateLotmProjectileS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "create_lotm_projectile"));
    /**
     * Wire order follows the composite: the id string, then three doubles for pos, then three for
     * look. It reuses the VEC3 codec from the particle group packet.
     */
    public static final StreamCodec<ByteBuf, CreateLotmProjectileS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, CreateLotmProjectileS2CPacket::typeId, CreateParticleGroupS2CPacket.VEC3, CreateLotmProjectileS2CPacket::pos,
            CreateParticleGroupS2CPacket.VEC3, CreateLotmProjectileS2CPacket::look, CreateLotmProjectileS2CPacket::new);

    @Override
    public Type<CreateLotmProjectileS2CPacket> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        // Runs on the client main thread, where the client's projectile copy is built.
        context.enqueueWork(() -> LotmProjectile.createClientCopy(typeId, pos, look));
    }
}
