/*
 * Circle particle settings: an RGB colour vector and a size multiplier, both read by its provider.
 */
package net.ap.lotm.particle.options;

import net.ap.lotm.register.ParticleTypeRegistry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

import org.joml.Vector3f;

public record LotmCircleOptions(Vector3f colour, float scale) implements ParticleOptions {
    @Override
    public ParticleType<?> getType() {
        return ParticleTypeRegistry.LOTM_CIRCLE.get();
    }
}
