/*
 * Holds the settings for one kind of projectile. The id, lifetime, speed and size are fixed in the
 * constructor, and damage, hit action and particle group are set through chained setters.
 * LotmProjectile reads the package-private fields directly.
 */
package net.ap.lotm.projectile;

import java.util.function.BiConsumer;

import net.ap.lotm.particle.ParticleGroup;
import net.minecraft.world.entity.Entity;

public class LotmProjectileType {
    final String id;
    final int lifetime;
    final float speed;
    final float size;
    /**
     * Stays 0 unless setDamage is called.
     */
    float damage;
    BiConsumer<LotmProjectile, Entity> hitAction;
    /**
     * Null means clients show nothing for this type.
     */
    ParticleGroup particleGroup;

    public LotmProjectileType(String id, int lifetime, float speed, float size) {
        this.id = id;
        this.lifetime = lifetime;
        this.speed = speed;
        this.size = size;
    }

    public LotmProjectileType setDamage(float damage) {
        this.damage = damage;
        return this;
    }

    public LotmProjectileType onEntityHit(BiConsumer<LotmProjectile, Entity> hitAction) {
        this.hitAction = hitAction;
        return this;
    }

    public LotmProjectileType setParticleGroup(ParticleGroup particleGroup) {
        this.particleGroup = particleGroup;
        return this;
    }
}
