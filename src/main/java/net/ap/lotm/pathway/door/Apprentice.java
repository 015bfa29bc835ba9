/*
 * Defines the Phase ability and the first Door sequence, which holds only that ability. On the
 * server, Phase looks along the caster's view for the first air block behind solid ones and
 * teleports there. It marks both ends of the jump with a door-shaped particle outline.
 */
package net.ap.lotm.pathway.door;

import java.util.function.Supplier;

import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.PathwayRegistry;
import net.ap.lotm.pathway.Sequence;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

public class Apprentice {
    public static final Ability PHASE = new ActiveAbility((ability, entity) -> {
        entity.swing(InteractionHand.MAIN_HAND);
        if(entity.level().isClientSide) return;

        Vec3 originalPos = entity.getEyePosition();
        // raycastAir steps one block at a time along the look vector for up to 21 steps. It
        // reports a hit only when the first step is solid and a later step is air, so facing open
        // air does nothing.
        DoorHelper.RayHitContext context = DoorHelper.raycastAir(entity.level(), entity, entity.getEyePosition(), 10);
        if(context.hit()) {
            Vec3 blockCenter = context.pos().getCenter();

            ParticleGroupInstance.createInstance(DoorParticleGroups.PHASE_DOOR_RECTANGLE, originalPos);
            // The caster's feet go to the centre of the air block, half a block above its floor.
            // originalPos was read before the move, so the first outline stays where the caster
            // started.
            entity.teleportTo(blockCenter.x, blockCenter.y, blockCenter.z);
            Vec3 finalPos = entity.getEyePosition();
            ParticleGroupInstance.createInstance(DoorParticleGroups.PHASE_DOOR_RECTANGLE, finalPos);
        }
    }, 200, "ZZZZ", Component.literal("Phase"), Component.literal("Make a door through blocks, allowing you to phase through them"));

    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(9)
            .setId("apprentice")
            .setName("Apprentice")
            .setPotionColor(-8398648)
            .setPathway(PathwayRegistry.DOOR)
            .addAbility(PHASE)
            .build();
}
