/*
 * Server-to-client payload carrying the player's whole data as a compound tag. The client loads it
 * into its own attachment. The combo and divination handlers each send one after changing the
 * server's copy.
 */
package net.ap.lotm.networking.S2C;

import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncLotmDataS2CPacket(CompoundTag tag) implements CustomPacketPayload {
    public static final Type<SyncLotmDataS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "sync_lotm_data"));
    /**
     * The tag travels as raw NBT, so the client reads exactly what serializeNBT wrote on the
     * server.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncLotmDataS2CPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.COMPOUND_TAG, SyncLotmDataS2CPacket::tag, SyncLotmDataS2CPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        // The client's registry access is passed in so any registry references in the tag can be
        // resolved.
        context.enqueueWork(() -> context.player().getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).deserializeNBT(context.player().registryAccess(), tag));
    }
}
