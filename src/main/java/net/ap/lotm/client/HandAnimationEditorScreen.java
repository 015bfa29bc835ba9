/*
 * Titled screen with no widgets of its own, opened by the editor packet.
 */
package net.ap.lotm.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HandAnimationEditorScreen extends Screen {
    public HandAnimationEditorScreen() {
        super(Component.literal("Hand Animation Editor"));
    }
}
