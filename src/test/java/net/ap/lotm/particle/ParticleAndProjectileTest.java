/*
 * Spawns particle groups and ice projectiles at fixed points, ticks the server and inspects the
 * client's particle list to check counts, colours, lifetimes, positions, hits and trails. fresh
 * keeps only particles of age 0, so after each tick it shows just what was drawn since the
 * previous client tick. That is why a test ticks once before counting another group.
 */
package net.ap.lotm.particle;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.ap.lotm.pathway.blackemperor.BlackEmperorParticleGroups;
import net.ap.lotm.pathway.door.*;
import net.ap.lotm.projectile.LotmProjectile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.server.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ParticleAndProjectileTest {
    MinecraftServer server = Main.boot();
    ServerPlayer dev = Main.login(server, "Dev");

    {
        Main.tick(server, 40); // ICE trails of earlier tests end (group instances are static)
    }

    // Particles drawn since the last client tick.
    static List<Particle> fresh() {
        return Minecraft.getInstance().particleEngine.particles().stream().filter(p -> p.age == 0).toList();
    }

    @Test
    void oneShotGroupsDrawOnce() {
        ParticleGroupInstance.createInstance(BlackEmperorParticleGroups.MISS, new Vec3(10, 70, 10));
        assertEquals(120, fresh().size());
        for (Particle p : fresh()) {
            // Equal red, green and blue make each MISS particle grey, with a lifetime from 10 to
            // 19.
            assertTrue(p.rCol == p.gCol && p.gCol == p.bCol && p.getLifetime() >= 10 && p.getLifetime() < 20);
            // An X facing the player's look (+z)
            assertEquals(10, p.z, 1e-9);
            assertEquals(Math.abs(p.x - 10), Math.abs(p.y - 70), 1e-9);
        }

        // One tick ages MISS's particles past 0, so they drop out of fresh before the next group
        // is counted.
        Main.tick(server, 1);
        ParticleGroupInstance.createInstance(DoorParticleGroups.PHASE_DOOR_RECTANGLE, new Vec3(0, 65, 0));
        // The phase door rectangle draws 144 particles of colour (0.5, 1, 0.5) living 20 ticks.
        // They lie within 0.8 sideways and 0.95 up or down of the centre, flat in the plane z = 0.
        assertEquals(144, fresh().size());
        for (Particle p : fresh()) {
            assertEquals("0.5 1.0 0.5 20", p.rCol + " " + p.gCol + " " + p.bCol + " " + p.getLifetime());
            assertTrue(Math.abs(p.y - 65) <= 0.95 + 1e-6 && Math.abs(p.x) <= 0.8 + 1e-6 && Math.abs(p.z) < 1e-6);
        }

        Main.tick(server, 1);
        // Nothing new appears after one more tick, which shows that both groups draw only once.
        assertEquals(0, fresh().size());
    }

    @Test
    void tickingGroupDrawsEachTickUntilItsLifetime() {
        ParticleGroupInstance.createInstance(BlackEmperorParticleGroups.DISORDER, new Vec3(0, 64, 0));
        // After 41 ticks DISORDER is still drawing 68 particles a tick. It still draws after 200
        // ticks in all and has stopped by 201.
        Main.tick(server, 41);
        assertEquals(68, fresh().size());
        // At instance lifetime 40 the 4 long-lived corners are 3 blocks out
        assertEquals(4, fresh().stream().filter(p -> p.getLifetime() >= 40 && Math.abs(p.x) == 3 && Math.abs(p.z) == 3).count());
        Main.tick(server, 159);
        assertEquals(68, fresh().size());
        Main.tick(server, 1);
        assertEquals(0, fresh().size());
    }

    Zombie zombie(double x, double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, dev.serverLevel());
        zombie.setPos(x, 64, z);
        dev.serverLevel().addFreshEntity(zombie);
        return zombie;
    }

    void shootIceFrom(double x) {
        // Places the player at that x and z 0 and fires ice along +z, the direction the trail test
        // below confirms.
        dev.setPos(x, 64, 0);
        LotmProjectile.shoot(DoorProjectileTypes.ICE, dev);
    }

    @Test
    void iceHitsWithSlownessAndSound() {
        Zombie zombie = zombie(0, 5);
        float health = zombie.getHealth();
        shootIceFrom(0);
        // Ticks until the zombie first loses health, for at most 20 ticks.
        for (int i = 0; i < 20 && zombie.getHealth() == health; i++)
            Main.tick(server, 1);
        // One hit costs 4 health and adds Slowness at amplifier 2 for 30 ticks, with the phantom
        // death sound.
        assertEquals(health - 4, zombie.getHealth());
        var slowness = zombie.getEffect(MobEffects.MOVEMENT_SLOWDOWN);
        assertEquals("2 30", slowness.getAmplifier() + " " + slowness.getDuration());
        assertTrue(dev.serverLevel().playedSounds.contains(SoundEvents.PHANTOM_DEATH));
        Main.tick(server, 20);
        assertEquals(health - 4, zombie.getHealth()); // hits once
    }

    @Test
    void iceEndsAfterItsLifetime() {
        // 100 ticks at 0.5 a tick reach 49.5 but not 52.
        Zombie near = zombie(0, 49.5);
        // far stands 5 blocks to the side and gets its own shot from x 5, so each shot can reach
        // only its own zombie.
        Zombie far = zombie(5, 52);
        shootIceFrom(0);
        shootIceFrom(5);
        // 150 ticks outlast the 100 ticks of flight, so an unhurt far zombie means the shot ended
        // rather than arrived late.
        Main.tick(server, 150);
        assertTrue(near.getHealth() < near.getMaxHealth());
        assertEquals(far.getMaxHealth(), far.getHealth());
    }

    @Test
    void clientDrawsTheIceTrailForItsFirst40Ticks() {
        shootIceFrom(0);
        Vec3 eye = dev.getEyePosition();
        for (int i = 0; i < 45; i++) {
            Main.tick(server, 1);
            List<Vec3> trail = fresh().stream().map(p -> new Vec3(p.x, p.y, p.z)).toList();
            // Each tick must add exactly one trail particle, at the eye moved 0.5 further along +z
            // per tick; from tick 40 on, there are none.
            assertEquals(i < 40 ? List.of(eye.add(0, 0, 0.5 * i)) : List.of(), trail);
        }
    }
}
