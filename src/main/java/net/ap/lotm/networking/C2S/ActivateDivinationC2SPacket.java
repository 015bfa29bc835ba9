/*
 * Client-to-server payload carrying one boolean. On the main server thread, the handler stores it
 * as the player's divination flag and syncs the player's full data back.
 */
package net.ap.lotm.networking.C2S;

import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ActivateDivinationC2SPacket(boolean activate) implements CustomPacketPayload {
    public static final Type<ActivateDivinationC2SPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "activate_divination"));
    /**
     * Encoded as a single boolean.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ActivateDivinationC2SPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.BOOL, ActivateDivinationC2SPacket::activate, ActivateDivinationC2SPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            var data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
            // Set before the sync is built, so the sync is built after the flag is stored.
            data.setActivatingDivination(activate);
            // Per the screen's note, the synced NBT does not hold this flag, which is why the
            // divination screen sets the client copy itself.
            PacketDistributor.sendToPlayer(player, new SyncLotmDataS2CPacket(data.serializeNBT(player.registryAccess())));
        });
    }
}
