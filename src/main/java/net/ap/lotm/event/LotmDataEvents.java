/*
 * Forwards three entity events to the entity's LOTM data attachment. Every living entity's data
 * ticks after the entity ticks. Its onJoin runs when it joins a server level, and a player's
 * onRespawn runs on respawn.
 */
package net.ap.lotm.event;

import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "lotm")
public class LotmDataEvents {
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // Runs on both logical sides, since entity tick events fire for client and server entities
        // alike.
        if (event.getEntity() instanceof LivingEntity entity)
            entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).tick();
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Server side only, so joining a client level never calls onJoin.
        if (!event.getLevel().isClientSide() && event.getEntity() instanceof LivingEntity entity)
            entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).onJoin();
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Only players respawn. getEntity() here is the respawned player.
        event.getEntity().getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).onRespawn();
    }
}
