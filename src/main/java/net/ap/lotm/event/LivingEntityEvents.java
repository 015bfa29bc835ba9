/*
 * NeoForge handlers that change healing, reapply luck and misfortune effects from carried items
 * every tick, and alter or cancel incoming damage based on the effects and abilities of the target
 * and the attacker. In onLivingIncomingDamageEvent each step works on the amount left by the steps
 * before it, so their order changes the result. Cancelling the event does not return early, so
 * later steps still run. Luck-control rewards are kept in the entity's ILotmData ability compound
 * under "monster_luck_control", and a sync packet is sent when the entity is a server player.
 */
package net.ap.lotm.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.pathway.blackemperor.BlackEmperorParticleGroups;
import net.ap.lotm.pathway.generic.GenericAbilities;
import net.ap.lotm.pathway.redpriest.Provoker;
import net.ap.lotm.pathway.sun.SolarHighPriest;
import net.ap.lotm.pathway.sun.SunParticleGroups;
import net.ap.lotm.pathway.sun.Unshadowed;
import net.ap.lotm.pathway.wheeloffortune.Monster;
import net.ap.lotm.pathway.wheeloffortune.MonsterParticleGroups;
import net.ap.lotm.pathway.wheeloffortune.Winner;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.register.ComponentRegistry;
import net.ap.lotm.register.DamageTypeRegistry;
import net.ap.lotm.register.MobEffectRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "lotm")
public class LivingEntityEvents {

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event)
    {
        LivingEntity entity = event.getEntity();
        ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        // Adds 10%, so a heal of 4 becomes 4.4.
        if(data.hasAbility(Provoker.ENHANCED_HEALING))
        {
            float amount = event.getAmount();
            event.setAmount((float) (amount + amount * 0.1)); // Increases healing by 10%
        }
        // Checked after the boost, so anti-heal blocks even a boosted heal.
        if(entity.hasEffect(MobEffectRegistry.ANTI_HEAL))
            event.setCanceled(true);
    }

    /**
     * Runs for every entity each tick; the 20-tick effects are renewed while the item is carried,
     * so they stay active only as long as it is held.
     */
    @SubscribeEvent
    public static void onLivingPreTick(EntityTickEvent.Pre event)
    {
        // LUCK & MISFORTUNE
        if(!(event.getEntity() instanceof LivingEntity entity)) return;
        if(entity instanceof Player player)
        {
            int combinedLuck = 0;
            // Inventory.items is the main inventory list, so stacks in armor or offhand slots give
            // players nothing here.
            for(ItemStack stack : player.getInventory().items)
            {
                if(stack.get(ComponentRegistry.LUCK) != null)
                {
                    int luck = stack.get(ComponentRegistry.LUCK);
                    // The luck value is used directly as the amplifier: luck 0 gives LUCK at
                    // amplifier 0, and -3 gives MISFORTUNE at amplifier 3. Several stacks each
                    // call addEffect in turn.
                    if(luck >= 0)
                        entity.addEffect(new MobEffectInstance(MobEffectRegistry.LUCK, 20, luck));
                    else
                        entity.addEffect(new MobEffectInstance(MobEffectRegistry.MISFORTUNE, 20, Math.abs(luck)));
                }
            }
        } else
        {
            // Non-player mobs only count the items in their two hands.
            List<ItemStack> stacks = new ArrayList<>();
            stacks.add(entity.getMainHandItem());
            stacks.add(entity.getOffhandItem());
            for(ItemStack stack : stacks)
            {
                if(stack.get(ComponentRegistry.LUCK) != null)
                {
                    int luck = stack.get(ComponentRegistry.LUCK);
                    if(luck >= 0)
                        entity.addEffect(new MobEffectInstance(MobEffectRegistry.LUCK, 20, luck));
                    else
                        entity.addEffect(new MobEffectInstance(MobEffectRegistry.MISFORTUNE, 20, Math.abs(luck)));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingIncomingDamageEvent(LivingIncomingDamageEvent event)
    {
        LivingEntity entity = event.getEntity();
        Entity attacker = event.getSource().getEntity();
        Random random = new Random();
        // MISFORTUNE
        if(entity.hasEffect(MobEffectRegistry.MISFORTUNE))
        {
            int misfortuneAmplifier = entity.getEffect(MobEffectRegistry.MISFORTUNE).getAmplifier();
            // Chance grows 5% per amplifier level from 5% and is capped at 50%: amplifier 0 gives
            // 0.05, 4 gives 0.25, and 9 or more gives 0.5.
            float chance = (float) Math.min(0.5, 0.05 + misfortuneAmplifier * 0.05);
            float roll = random.nextFloat();
            if(roll <= chance)
            {
                float damage = event.getAmount();
                event.setAmount((float) (damage + damage * 0.15)); // Increases incoming damage by 15%

                // PARTICLES AND SOUNDS
                if(!entity.level().isClientSide)
                {
                    ParticleGroupInstance.createInstance(MonsterParticleGroups.EARTHQUAKE_CLOUD, entity.getEyePosition());
                    LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.ZOMBIE_ATTACK_IRON_DOOR);
                }

                ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                if(data.hasAbility(Winner.LUCK_CONTROL))
                {
                    CompoundTag abilityData = data.getAbilityData();
                    // Each misfortune trigger on this entity adds 5 to its luck-control counter;
                    // the packet keeps the client copy in step.
                    abilityData.putInt("monster_luck_control", abilityData.getInt("monster_luck_control") + 5);
                    data.setAbilityData(abilityData);
                    if(entity instanceof ServerPlayer serverPlayer)
                        PacketDistributor.sendToPlayer(serverPlayer, new SyncLotmDataS2CPacket(data.serializeNBT(serverPlayer.registryAccess())));
                }
            }
        }
        // MAGNIFY
        if(entity.hasEffect(MobEffectRegistry.MAGNIFY))
        {
            // Applied after misfortune, so 10 damage becomes 11.5 and then 23.
            event.setAmount(event.getAmount() * 2); // Doubles the incoming damage
        }
        // FRENZIED
        if(entity.hasEffect(MobEffectRegistry.FRENZIED))
        {
            // nextFloat is in [0, 1), so the damage is scaled by some amount from zero up to
            // almost all of it.
            event.setAmount(event.getAmount() * random.nextFloat()); // Reduces incoming damage by between 0 and 100%
        }
        // DANGER SENSE
        if(entity.isAlive())
        {
            ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
            CompoundTag abilityData = data.getAbilityData();
            if(entity.hasEffect(MobEffectRegistry.LUCK))
            {
                // Dodging needs the LUCK effect; the Danger Premonition ability raises the cap
                // from 40% to 85%.
                float maxDodgeChance = 0.4f;
                if(data.hasAbility(Monster.DANGER_PREMONITION))
                    maxDodgeChance = 0.85f;
                if(attacker != null)
                {
                    ILotmData attackerData = attacker.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                    // A lower sequence number means a stronger Beyonder. Defender at 7 and
                    // attacker at 5 gives |2 - 4| * 0.1 = 0.2, so a cap of 0.4 falls to 0.2. An
                    // attacker with an equal or higher number leaves the cap unchanged.
                    if (attackerData.getSequence() != null && data.getSequence() != null && attackerData.getSequence().getSequence() < data.getSequence().getSequence())
                        maxDodgeChance = (float) Math.max(0, maxDodgeChance - (Math.abs((9 - data.getSequence().getSequence()) - (9 - attackerData.getSequence().getSequence())) * 0.1)); // Reduce max dodge chance by the difference between the sequences
                }
                float dodgeRoll = random.nextFloat();
                // Amplifier 2 counts as 3, so the chance is 0.20 + 0.09 = 0.29, then capped by
                // maxDodgeChance.
                int luckAmplifier = entity.hasEffect(MobEffectRegistry.LUCK) ? entity.getEffect(MobEffectRegistry.LUCK).getAmplifier() + 1 : 0;
                float dodgeChance = (float) Math.min(maxDodgeChance, 0.20 + (luckAmplifier * 0.03));
                if(dodgeRoll <= dodgeChance)
                {
                    // Each horizontal push component lies in (-1, 1].
                    double motionX = 1 - (random.nextFloat() * 2);
                    double motionZ = 1 - (random.nextFloat() * 2);
                    // PARTICLES AND SOUNDS
                    if(!entity.level().isClientSide)
                    {
                        ParticleGroupInstance.createInstance(MonsterParticleGroups.DANGER_PREMONITION, entity.position());
                        LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.WITCH_THROW);
                    }
                    entity.addDeltaMovement(new Vec3(motionX, 0.1, motionZ)); // Knockback
                    // Later steps below still run on the cancelled event.
                    event.setCanceled(true); // Evade attack
                }
            }
            // HOLY ARMOR
            if(data.hasAbility(Unshadowed.HOLY_ARMOR) && abilityData.contains(Unshadowed.HOLY_ARMOR.getCombo() + "_toggle") &&
                               abilityData.getBoolean(Unshadowed.HOLY_ARMOR.getCombo() + "_toggle"))
            {
                float damage = event.getAmount();
                // Takes 15% off whatever amount is left after magnify and frenzied.
                event.setAmount((float) (damage - damage * 0.15)); // Reduce incoming damage by 15%
            }


            // FIRE RESISTANCE
            if((event.getSource().is(DamageTypes.ON_FIRE) || event.getSource().is(DamageTypes.IN_FIRE)) && data.hasAbility(GenericAbilities.FIRE_RESISTANCE))
                event.setCanceled(true); // No damage
        }
        // getEntity is the entity that caused the damage, so for projectiles these checks apply to
        // the shooter.
        if(attacker instanceof LivingEntity livingAttacker)
        {
            // MISFORTUNE
            if(livingAttacker.hasEffect(MobEffectRegistry.MISFORTUNE))
            {
                int misfortuneAmplifier = livingAttacker.getEffect(MobEffectRegistry.MISFORTUNE).getAmplifier();
                // Same 5%-per-level formula as above. On success the attacker misses: the event is
                // cancelled and the attacker's own luck-control counter gains 5.
                float chance = (float) Math.min(0.5, 0.05 + misfortuneAmplifier * 0.05);
                float roll = random.nextFloat();
                if(roll <= chance)
                {
                    if(!livingAttacker.level().isClientSide)
                    {
                        ParticleGroupInstance.createInstance(MonsterParticleGroups.EARTHQUAKE_CLOUD, livingAttacker.getEyePosition());
                        LotmHelper.playAbilitySound(livingAttacker.level(), livingAttacker.getEyePosition(), SoundEvents.WITCH_THROW);
                    }
                    ILotmData attackerData = livingAttacker.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                    if(attackerData.hasAbility(Winner.LUCK_CONTROL))
                    {
                        CompoundTag abilityData = attackerData.getAbilityData();
                        abilityData.putInt("monster_luck_control", abilityData.getInt("monster_luck_control") + 5);
                        attackerData.setAbilityData(abilityData);
                        if(attacker instanceof ServerPlayer serverPlayer)
                            PacketDistributor.sendToPlayer(serverPlayer, new SyncLotmDataS2CPacket(attackerData.serializeNBT(serverPlayer.registryAccess())));
                    }
                    event.setCanceled(true);
                }
            }
            // DISORDER
            if(livingAttacker.hasEffect(MobEffectRegistry.DISORDER))
            {
                int disorderAmplifier = livingAttacker.getEffect(MobEffectRegistry.DISORDER).getAmplifier();
                float chance = (float) Math.min(0.5, 0.05 + disorderAmplifier * 0.05);
                float roll = random.nextFloat();
                if(roll <= chance)
                {
                    // PARTICLES AND SOUNDS
                    if(!livingAttacker.level().isClientSide)
                    {
                        // The miss particles appear 1.5 blocks along the attacker's look
                        // direction.
                        ParticleGroupInstance.createInstance(BlackEmperorParticleGroups.MISS, livingAttacker.getEyePosition().add(livingAttacker.getLookAngle().scale(1.5)));
                        LotmHelper.playAbilitySound(livingAttacker.level(), livingAttacker.getEyePosition(), SoundEvents.WITCH_THROW);
                    }
                    event.setCanceled(true);
                }
            }
            // CLEAVE_OF_PURIFICATION
            if(event.getSource().is(DamageTypes.MOB_PROJECTILE) || event.getSource().is(DamageTypes.MOB_ATTACK) ||
                               event.getSource().is(DamageTypeTags.IS_PLAYER_ATTACK) || event.getSource().is(DamageTypeTags.IS_PROJECTILE))
            {
                // This branch runs only for melee, player and projectile damage types.
                ILotmData data = attacker.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                if(data.hasAbility(SolarHighPriest.CLEAVE_OF_PURIFICATION)
                        && data.getAbilityData().contains(SolarHighPriest.CLEAVE_OF_PURIFICATION.getCombo() + "_toggle")
                        && data.getAbilityData().getInt(SolarHighPriest.CLEAVE_OF_PURIFICATION.getCombo() + "_duration") > 0)
                {
                    if(!attacker.level().isClientSide)
                    {
                        LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.FIRE_EXTINGUISH, 2);
                        LotmHelper.playAbilitySound(attacker.level(), attacker.getEyePosition(), SoundEvents.FIRE_EXTINGUISH, 2);
                        ParticleGroupInstance.createInstance(SunParticleGroups.CLEAVE_OF_PURIFICATION, entity.getEyePosition().subtract(0, entity.getEyeHeight() / 2, 0));
                    }
                    // Built from the original amount, so earlier changes are replaced rather than
                    // compounded: 10 original, doubled by magnify to 20, ends at 13.
                    event.setAmount((float) (event.getOriginalAmount() + (event.getOriginalAmount() * 0.3))); // Increases damage by 30%
                }
            }
        }

        // PURIFICATION_DAMAGE
        if (event.getSource().is(DamageTypeRegistry.PURIFICATION_DAMAGE))
        {
            if(entity.getType().is(EntityTypeTags.UNDEAD))
            {
                // Also built from the original amount: undead take 15 from 10, replacing any
                // earlier change, including the cleave bonus.
                event.setAmount((float) (event.getOriginalAmount() + (event.getOriginalAmount() * 0.5))); // Increases damage by 50%
            }
        }
    }
}
