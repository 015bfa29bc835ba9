/*
 * Defines three targeted abilities and the sequence that groups them. Each ability raycasts up to
 * 8 blocks from the player for an entity and stops if none is found. Otherwise it applies its
 * effect to the hit entity. Then, only when the level is not client side, it spawns a particle
 * group at both the target's eyes and the player's eyes and plays a spell sound at the target. The
 * sequence starts from Briber's sequence and adds the three abilities after it.
 */
package net.ap.lotm.pathway.blackemperor;

import java.util.function.Supplier;

import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.AbilityTriggerTypes;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.register.MobEffectRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.ClipContext;

public class BaronOfCorruption {
    public static final Ability CORROSION = new ActiveAbility((ability, player) -> {
        var opEntity = ability.raycastEntity(player, 8, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY);
        // An empty result ends the ability with no effect, particles or sound.
        if(opEntity.isEmpty())
            return;

        var entity = opEntity.get();

        // Disorder always lasts 200 ticks, which is 10 seconds at the normal 20 ticks per second.
        // Only its amplifier depends on the caster through scaleWithSequencePower.
        entity.addEffect(new MobEffectInstance(MobEffectRegistry.DISORDER, 200, ability.scaleWithSequencePower(player, 5, 1)));

        // The effect above is applied on either side, but particles and sound are started only
        // from the server side.
        if(!player.level().isClientSide) {
            ParticleGroupInstance.createInstance(BlackEmperorParticleGroups.MISS, entity.getEyePosition());
            ParticleGroupInstance.createInstance(BlackEmperorParticleGroups.MISS, player.getEyePosition());

            LotmHelper.playAbilitySound(player.level(), entity.getEyePosition(), SoundEvents.EVOKER_CAST_SPELL);
        }
    }, 500, "VVVV", Component.literal("Corrosion"), Component.literal("Corrode the person you are looking at, causing them to miss because of bad decisions!"), AbilityTriggerTypes.SHORT_RAYCAST);

    public static final Ability DISTORTION_MOVEMENT = new ActiveAbility((ability, player) -> {
        var opEntity = ability.raycastEntity(player, 8, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY);
        if(opEntity.isEmpty())
            return;

        var entity = opEntity.get();

        // Replaces the target's velocity outright rather than adding to it. The look vector has
        // length 1, so a player looking straight along +X sets it to (2, 0, 0), two blocks per
        // tick.
        entity.setDeltaMovement(player.getLookAngle().scale(2));

        if(!player.level().isClientSide) {
            ParticleGroupInstance.createInstance(BlackEmperorParticleGroups.DISTORTION, entity.getEyePosition());
            ParticleGroupInstance.createInstance(BlackEmperorParticleGroups.DISTORTION, player.getEyePosition());

            LotmHelper.playAbilitySound(player.level(), entity.getEyePosition(), SoundEvents.EVOKER_CAST_SPELL);
        }
    }, 200, "ZXXX", Component.literal("Distortion-stop Movement"), Component.literal("Distort the enemy's movement into the direction you are looking"), AbilityTriggerTypes.SHORT_RAYCAST);

    public static final Ability DISTORTION_MIND = new ActiveAbility((ability, player) -> {
        var opEntity = ability.raycastEntity(player, 8, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY);
        if(opEntity.isEmpty())
            return;

        var entity = opEntity.get();

        // Here the duration is the part that scales with sequence power and the amplifier stays 0,
        // the reverse of Corrosion.
        entity.addEffect(new MobEffectInstance(MobEffectRegistry.DISTORTED, ability.scaleWithSequencePower(player, 100, 40), 0));

        if(!player.level().isClientSide) {
            ParticleGroupInstance.createInstance(BlackEmperorParticleGroups.DISTORTION, entity.getEyePosition());
            ParticleGroupInstance.createInstance(BlackEmperorParticleGroups.DISTORTION, player.getEyePosition());

            LotmHelper.playAbilitySound(player.level(), entity.getEyePosition(), SoundEvents.EVOKER_CAST_SPELL);
        }
    }, 600, "XZZZ", Component.literal("Distortion-action"), Component.literal("Randomise the target's keybinds! If used on an entity disable their sequence instead! Only works for those within your sequence range!"), AbilityTriggerTypes.SHORT_RAYCAST);

    /**
     * Briber's supplier is called while this field initialises, so Briber's sequence must already
     * be buildable when this class loads.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(6)
            .setId("baron_of_corruption")
            .setName("Baron of corruption")
            .setPotionColor(-7027986)
            .copySequence(Briber.INSTANCE.get())
            .addAbility(CORROSION)
            .addAbility(DISTORTION_MOVEMENT)
            .addAbility(DISTORTION_MIND)
            .build();
}
