/*
 * Registers the Door pathway's ice projectile type with LotmProjectileTypeRegistry during common
 * setup.
 */
package net.ap.lotm.pathway.door;

import net.ap.lotm.projectile.LotmProjectileType;
import net.ap.lotm.projectile.LotmProjectileTypeRegistry;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

@EventBusSubscriber(modid = "lotm")
public class DoorProjectileTypes {
    @SubscribeEvent
    public static void register(FMLCommonSetupEvent event) {
        LotmProjectileTypeRegistry.registerProjectileType(ICE);
    }

    /**
     * Damage is set to 4. A living entity that is hit also gets Slowness III for 30 ticks (1.5
     * seconds) and plays the phantom death sound, while any other entity gets nothing extra from
     * this callback. DoorParticleGroups.ICE is attached as the projectile's particle group.
     */
    public static final LotmProjectileType ICE = new LotmProjectileType("ice", 100, 0.5f, 0.5f).setDamage(4f).onEntityHit((projectile, e) -> {
        if(e instanceof LivingEntity living) {
            living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 30, 2));
            living.playSound(SoundEvents.PHANTOM_DEATH);
        }
    }).setParticleGroup(DoorParticleGroups.ICE);
}
