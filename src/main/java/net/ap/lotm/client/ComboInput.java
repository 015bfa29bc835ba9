/*
 * Client-side combo input. Four key mappings are registered, and each client tick drains their
 * queued presses into a shared combo string. Once it reaches four letters, the matching active
 * ability runs locally if it is not on cooldown. The combo is then always sent to the server,
 * which re-checks it and starts the cooldown, and the string is cleared.
 */
package net.ap.lotm.client;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.ap.lotm.networking.C2S.ActivateComboC2SPacket;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.register.MobEffectRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "lotm", value = Dist.CLIENT)
public class ComboInput {
    /**
     * Letter i belongs to KEYS.get(i), so the order of the two must match.
     */
    private static final String LETTERS = "ZXCV";
    public static final List<KeyMapping> KEYS = List.of(
            new KeyMapping("key.lotm.z", InputConstants.KEY_Z, "key.categories.lotm"),
            new KeyMapping("key.lotm.x", InputConstants.KEY_X, "key.categories.lotm"),
            new KeyMapping("key.lotm.c", InputConstants.KEY_C, "key.categories.lotm"),
            new KeyMapping("key.lotm.v", InputConstants.KEY_V, "key.categories.lotm"));
    /**
     * Kept across ticks, so a combo can be typed over several ticks. It is cleared only after four
     * letters.
     */
    private static String combo = "";

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        KEYS.forEach(event::register);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        var player = Minecraft.getInstance().player;
        // Nothing is read before a local player exists.
        if (player == null) return;

        for (int i = 0; i < 4; i++) {
            // consumeClick returns true once for each queued press, so several presses in one tick
            // each add a letter.
            while (KEYS.get(i).consumeClick()) {
                // DISTORTED gives a random letter for each press.
                combo += LETTERS.charAt(player.hasEffect(MobEffectRegistry.DISTORTED) ? (int) (Math.random() * 4) : i);
                // With "ZXC" the length is 3 and reading continues. A following V makes "ZXCV",
                // which is then looked up.
                if (combo.length() < 4) continue;
                var data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                // Local activation does not set a cooldown. The client only learns of the cooldown
                // from the server's data sync.
                if (data.getSequence().getAbilities().get(combo) instanceof ActiveAbility activeAbility && !data.onCooldown(combo))
                    activeAbility.activate(player);
                // Sent whether or not the client found an ability, because the server does its own
                // lookup and cooldown check.
                PacketDistributor.sendToServer(new ActivateComboC2SPacket(combo));
                combo = "";
            }
        }
    }
}
