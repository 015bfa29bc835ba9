/*
 * Screen with one centred 100×20 Divine button. Pressing it sets the divination flag in the
 * client's own data and asks the server to set it too.
 */
package net.ap.lotm.client;

import net.ap.lotm.networking.C2S.ActivateDivinationC2SPacket;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class DivinationScreen extends Screen {
    public DivinationScreen() {
        super(Component.literal("Divination"));
    }

    @Override
    protected void init() {
        // The synced NBT lacks this flag, so the client sets its own copy.
        addRenderableWidget(Button.builder(Component.literal("Divine"), button -> {
            minecraft.player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).setActivatingDivination(true);
            // The server sets its copy of the flag and answers with a full data sync.
            PacketDistributor.sendToServer(new ActivateDivinationC2SPacket(true));
        }).bounds(width / 2 - 50, height / 2 - 10, 100, 20).build());
    }
}
