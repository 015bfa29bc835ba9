/*
 * Client-to-server payload carrying a typed four-letter combo. On the main server thread, the
 * handler looks up the combo in the player's current sequence. If it names an active ability that
 * is not on cooldown, the ability runs on the server, its cooldown starts, and the full data is
 * synced back to the client.
 */
package net.ap.lotm.networking.C2S;

import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ActivateComboC2SPacket(String combo) implements CustomPacketPayload {
    public static final Type<ActivateComboC2SPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "activate_combo"));
    /**
     * Encoded as a single UTF-8 string.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ActivateComboC2SPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.STRING_UTF8, ActivateComboC2SPacket::combo, ActivateComboC2SPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        // Defers the work to the main server thread, because the handler itself runs on a network
        // thread.
        context.enqueueWork(() -> {
            // The cast holds only when this payload is handled on the server.
            ServerPlayer player = (ServerPlayer) context.player();
            var data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
            // An unknown combo gives null and a passive Ability fails the instanceof test, so both
            // return without effect.
            if (!(data.getSequence().getAbilities().get(combo) instanceof ActiveAbility activeAbility) || data.onCooldown(combo)) return;
            activeAbility.activate(player);
            // The cooldown starts only after the action has run.
            data.putCooldown(combo, activeAbility.getCooldown());
            // Sent after putCooldown, so the client's onCooldown check now blocks the local
            // activation too.
            PacketDistributor.sendToPlayer(player, new SyncLotmDataS2CPacket(data.serializeNBT(player.registryAccess())));
        });
    }
}
