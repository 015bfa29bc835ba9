/*
 * Runs projectiles that are not entities. shoot adds a server copy to a static list and tells
 * every player to build a client copy. On each server tick every server copy looks for a living
 * entity in the stretch it is about to cross. If it finds one, the projectile damages it, runs the
 * type's hit action and is removed; otherwise it moves one step and is removed once its age
 * reaches the type's lifetime. Client copies have no owner and never enter the list. They only
 * move when their particle group instance calls move().
 */
package net.ap.lotm.projectile;

import java.util.ArrayList;
import java.util.List;

import net.ap.lotm.networking.S2C.CreateLotmProjectileS2CPacket;
import net.ap.lotm.particle.ParticleGroupInstance;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "lotm")
public class LotmProjectile {
    private static final List<LotmProjectile> PROJECTILES = new ArrayList<>();

    private final LotmProjectileType type;
    /**
     * Null on client copies, which is why only server copies may be ticked.
     */
    private final Entity owner;
    /**
     * Set once at launch, so every projectile flies in a straight line at constant speed.
     */
    private final Vec3 look;
    private Vec3 pos;
    private int age;

    private LotmProjectile(LotmProjectileType type, Entity owner, Vec3 pos, Vec3 look) {
        this.type = type;
        this.owner = owner;
        this.pos = pos;
        this.look = look;
    }

    public static void shoot(LotmProjectileType type, Entity owner) {
        PROJECTILES.add(new LotmProjectile(type, owner, owner.getEyePosition(), owner.getLookAngle()));
        // The packet carries the same eye position and look angle that the server copy started
        // from, so both copies follow the same path.
        PacketDistributor.sendToAllPlayers(new CreateLotmProjectileS2CPacket(type.id, owner.getEyePosition(), owner.getLookAngle()));
    }

    // The client's copy only flies, moved by the particle group instance that it carries.
    public static void createClientCopy(String typeId, Vec3 pos, Vec3 look) {
        LotmProjectileType type = LotmProjectileTypeRegistry.get(typeId);
        // A type without a particle group gets no client copy at all, and an id that was never
        // registered yields a null type here.
        if (type.particleGroup != null)
            new ParticleGroupInstance(type.particleGroup, pos, new LotmProjectile(type, null, pos, look));
    }

    public Vec3 getPos() {
        return pos;
    }

    public Vec3 getLookAngle() {
        return look;
    }

    public boolean move() {
        pos = pos.add(look.scale(type.speed));
        // The age is raised before the check, so with lifetime 20 this returns true on the 20th
        // step; a lifetime of 0 or less ends after one step.
        return ++age >= type.lifetime;
    }

    private boolean tick() {
        // The box covers the current position to the next one and is widened by size on each axis,
        // so a fast projectile still meets entities between steps. The owner is excluded, and
        // findFirst takes the first entity in list order, not the nearest.
        Entity hit = owner.level().getEntities(owner, new AABB(pos, pos.add(look.scale(type.speed))).inflate(type.size), Entity::isAlive)
                .stream().findFirst().orElse(null);
        if (hit == null)
            return move();
        // Damage is dealt before the hit action runs, so the action sees the target as it is after
        // the hit.
        hit.hurt(owner.level().damageSources().source(DamageTypes.MOB_PROJECTILE, owner), type.damage);
        type.hitAction.accept(this, hit);
        // Returning true removes the projectile, so it stops at the first entity it hits.
        return true;
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // removeIf ticks each projectile once per server tick and drops those whose tick returned
        // true.
        PROJECTILES.removeIf(LotmProjectile::tick);
    }
}
