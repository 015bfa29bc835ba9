/*
 * Defines two client particle groups for the Wheel of Fortune line and registers both when client
 * setup fires. Each is an anonymous ParticleGroup whose onStart spawns moving circles of the
 * lotm_circle particle around the position it is given. The colour and scale in each
 * LotmCircleOptions are the only data the particle type encodes, so groups that differ only in
 * movement can share one options object.
 */
package net.ap.lotm.pathway.wheeloffortune;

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
public class MonsterParticleGroups {
    @SubscribeEvent
    public static void register(FMLClientSetupEvent event) {
        EARTHQUAKE_CLOUD.register();
        // Each group needs its own register call; the fields below are already set because the
        // class has been initialized by the time this runs.
        DANGER_PREMONITION.register();
    }

    // Two brown rings of dust, a slow wide one and a fast small one.
    public static final ParticleGroup EARTHQUAKE_CLOUD = new ParticleGroup("earthquake_cloud", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            // One options object serves both rings, since it holds only the colour and the scale.
            LotmCircleOptions options = new LotmCircleOptions(new Vector3f(0.45f, 0.3f, 0.15f), 2);
            movingCircle(options, pos, 1, 24, 30, MotionType.OUTWARDS, 0.05f);
            movingCircle(options, pos, 0.2f, 12, 20, MotionType.OUTWARDS, 0.2f);
        }
    };

    // A pale ring spreading from the feet of whoever dodged.
    public static final ParticleGroup DANGER_PREMONITION = new ParticleGroup("danger_premonition", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            // Unlike the earthquake cloud, this group spawns a single ring.
            movingCircle(new LotmCircleOptions(new Vector3f(0.8f, 0.8f, 1), 1), pos, 0.5f, 24, 15, MotionType.OUTWARDS, 0.2f);
        }
    };
}
