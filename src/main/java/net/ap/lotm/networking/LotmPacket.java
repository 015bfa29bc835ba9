/*
 * Registers every custom network payload under the "lotm" namespace when the payload registration
 * event fires. The event bus subscription calls the static method automatically. Seven payloads
 * travel from server to client and two from client to server. Each one pairs its type id and
 * stream codec with a handler that passes the payload and its context to the payload's own handle
 * method. A payload must be registered here before it can be sent, for example the data sync that
 * the potion item sends.
 */
package net.ap.lotm.networking;

import net.ap.lotm.networking.C2S.ActivateComboC2SPacket;
import net.ap.lotm.networking.C2S.ActivateDivinationC2SPacket;
import net.ap.lotm.networking.S2C.CreateLotmProjectileS2CPacket;
import net.ap.lotm.networking.S2C.CreateParticleGroupS2CPacket;
import net.ap.lotm.networking.S2C.DisableSequenceS2CPacket;
import net.ap.lotm.networking.S2C.OpenDivinationScreenS2CPacket;
import net.ap.lotm.networking.S2C.OpenHandAnimationEditorS2CPacket;
import net.ap.lotm.networking.S2C.StrengthenSequenceS2CPacket;
import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "lotm")
public class LotmPacket {
    @SubscribeEvent
    public static void onRegister(RegisterPayloadHandlersEvent event) {
        // Both sides must register these payloads under the same version string, "1.0.0", for them
        // to be accepted.
        final PayloadRegistrar registrar = event.registrar("lotm").versioned("1.0.0");

        // playToClient payloads are only valid when sent by the server, and their handlers run on
        // the client.
        registrar.playToClient(
                SyncLotmDataS2CPacket.TYPE,
                SyncLotmDataS2CPacket.STREAM_CODEC,
                (payload, context) -> payload.handle(context)
        );

        registrar.playToClient(
                CreateParticleGroupS2CPacket.TYPE,
                CreateParticleGroupS2CPacket.STREAM_CODEC,
                (payload, context) -> payload.handle(context)
        );

        registrar.playToClient(
                DisableSequenceS2CPacket.TYPE,
                DisableSequenceS2CPacket.STREAM_CODEC,
                (payload, context) -> payload.handle(context)
        );

        registrar.playToClient(
                CreateLotmProjectileS2CPacket.TYPE,
                CreateLotmProjectileS2CPacket.STREAM_CODEC,
                (payload, context) -> payload.handle(context)
        );

        registrar.playToClient(
                StrengthenSequenceS2CPacket.TYPE,
                StrengthenSequenceS2CPacket.STREAM_CODEC,
                (payload, context) -> payload.handle(context)
        );

        registrar.playToClient(
                OpenDivinationScreenS2CPacket.TYPE,
                OpenDivinationScreenS2CPacket.STREAM_CODEC,
                (payload, context) -> payload.handle(context)
        );

        registrar.playToClient(
                OpenHandAnimationEditorS2CPacket.TYPE,
                OpenHandAnimationEditorS2CPacket.STREAM_CODEC,
                (payload, context) -> payload.handle(context)
        );

        // The direction is reversed here: the client sends and the server handles, as with combo
        // activation.
        registrar.playToServer(
                ActivateComboC2SPacket.TYPE,
                ActivateComboC2SPacket.STREAM_CODEC,
                (payload, context) -> payload.handle(context)
        );

        // The divination request is the second and last client-to-server payload, and it also
        // delegates straight to its handle method.
        registrar.playToServer(
                ActivateDivinationC2SPacket.TYPE,
                ActivateDivinationC2SPacket.STREAM_CODEC,
                (payload, context) -> payload.handle(context)
        );
    }
}
