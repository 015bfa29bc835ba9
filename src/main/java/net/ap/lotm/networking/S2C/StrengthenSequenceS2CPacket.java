/*
 * Server-to-client payload with two ints. The client passes them to strengthenSequencePower on its
 * own data so its view matches the server.
 */
package net.ap.lotm.networking.S2C;

import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StrengthenSequenceS2CPacket(int power, int time) implements CustomPacketPayload {
    public static final Type<StrengthenSequenceS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "strengthen_sequence"));
    /**
     * Written as power, then time, each a four-byte int. Swapping the pairs would swap the values
     * on read.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StrengthenSequenceS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, StrengthenSequenceS2CPacket::power,
            ByteBufCodecs.INT, StrengthenSequenceS2CPacket::time,
            StrengthenSequenceS2CPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        // Runs on the client main thread against the local player's data.
        context.enqueueWork(() -> context.player().getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).strengthenSequencePower(power, time));
    }
}
