/*
 * Client-side particle effect definition: an id plus a lifetime in ticks. register puts it into
 * the shared GROUPS map, where the create-group packet looks it up by id. Subclasses override
 * onStart and tick, which ParticleGroupInstance calls for each running copy. movingCircle is a
 * helper for spawning a ring.
 */
package net.ap.lotm.particle;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

public class ParticleGroup {
    /**
     * Keyed by id; registering a second group with the same id replaces the first.
     */
    public static final Map<String, ParticleGroup> GROUPS = new HashMap<>();

    /**
     * Package-private, so ParticleGroupInstance can send the id in its packet.
     */
    final String id;
    private final int lifetime;

    public ParticleGroup(String id, int lifetime) {
        this.id = id;
        this.lifetime = lifetime;
    }

    public void register() {
        GROUPS.put(id, this);
    }

    public int getLifetime() {
        return lifetime;
    }

    public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
    }

    public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
    }

    // A flat ring of points particles around pos, each moving away from the centre at speed.
    protected void movingCircle(ParticleOptions options, Vec3 pos, float radius, int points, int lifetime, MotionType motionType, float speed) {
        for (int i = 0; i < points; i++) {
            // With points = 4 the angles are 0, 90, 180 and 270 degrees, giving unit offsets
            // (1,0), (0,1), (-1,0) and (0,-1) before scaling by radius.
            double cos = Math.cos(2 * Math.PI * i / points);
            double sin = Math.sin(2 * Math.PI * i / points);
            // Velocity has the same direction as the offset, times speed, with zero vertical
            // speed, so particles spread flat from the centre.
            Minecraft.getInstance().particleEngine.createParticle(options, pos.x + cos * radius, pos.y, pos.z + sin * radius,
                    cos * speed, 0, sin * speed).setLifetime(lifetime);
        }
    }

    public enum MotionType {
        OUTWARDS
    }
}
