/*
 * Defines the client particle effect for Cleave of Purification and registers it when client setup
 * fires. The group overrides onStart, which receives the position where the group is spawned. The
 * colour vector and scale given to LotmCircleOptions are the two fields that the lotm_circle
 * particle type encodes.
 */
package net.ap.lotm.pathway.sun;

import net.ap.lotm.particle.ParticleGroup;
import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.particle.options.LotmCircleOptions;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Vector3f;

@EventBusSubscriber(modid = "lotm")
public class SunParticleGroups {
    @SubscribeEvent
    public static void register(FMLClientSetupEvent event) {
        // The field is declared below, but it is already set when this handler runs, because the
        // class has been initialized by then.
        CLEAVE_OF_PURIFICATION.register();
    }

    // A golden ring bursting from the struck point.
    public static final ParticleGroup CLEAVE_OF_PURIFICATION = new ParticleGroup("cleave_of_purification", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            movingCircle(new LotmCircleOptions(new Vector3f(1, 0.85f, 0.3f), 1), pos, 0.3f, 24, 15, MotionType.OUTWARDS, 0.3f);
        }
    };
}
