/*
 * Server-to-client payload with no fields. The client opens a new HandAnimationEditorScreen in
 * place of any current screen.
 */
package net.ap.lotm.networking.S2C;

import net.ap.lotm.client.HandAnimationEditorScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenHandAnimationEditorS2CPacket() implements CustomPacketPayload {
    public static final Type<OpenHandAnimationEditorS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "open_hand_animation_editor"));
    /**
     * unit writes no bytes, and every decode yields this same empty instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenHandAnimationEditorS2CPacket> STREAM_CODEC = StreamCodec.unit(new OpenHandAnimationEditorS2CPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        // Deferred to the client main thread, where screen changes are made.
        context.enqueueWork(() -> Minecraft.getInstance().setScreen(new HandAnimationEditorScreen()));
    }
}
