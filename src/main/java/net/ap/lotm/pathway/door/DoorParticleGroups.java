/*
 * Client-side particle effects for the Door pathway. Each effect is a ParticleGroup whose
 * overridden onStart or tick spawns particles through the client particle engine around a given
 * position. The shapes come from simple geometry: a rectangle outline turned to face the viewer,
 * flat rings of growing radius, rings in the plane facing the look direction, and random boxes of
 * particles for clouds and smoke. The rectangle and the electric rings take their orientation from
 * the local client player, not from the position passed in. Abilities start these groups through
 * ParticleGroupInstance.createInstance.
 */
package net.ap.lotm.pathway.door;

import net.ap.lotm.particle.ParticleGroup;
import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.particle.options.LotmCircleOptions;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Random;
import org.joml.Vector3f;

@EventBusSubscriber(modid = "lotm")
public class DoorParticleGroups {
    /**
     * Runs at client setup and registers six of the groups. The static fields are initialised when
     * the class loads, before this handler can run, so none of them is null here.
     */
    @SubscribeEvent
    public static void register(FMLClientSetupEvent event) {
        PHASE_DOOR_RECTANGLE.register();
        DOOR_GAS_CLOUD.register();
        DOOR_FIRE_CIRCLE.register();
        CURTAIN_BLACK_SMOKE.register();
        ELECTRICITY_DOOR_PARTICLE.register();
        SLIP_CIRCLE.register();
    }

    public static final ParticleGroup PHASE_DOOR_RECTANGLE = new ParticleGroup("phase_door_rectangle", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            // width is a half-width, so the outline spans 1.6 blocks across and 1.9 blocks tall,
            // centred on pos.
            float width = 0.8f;
            float height = 1.9f;

            float yawDeg = mc.player.getYRot();
            // Using 90 minus yaw makes the edge direction (cos yaw, sin yaw), which is
            // perpendicular to the horizontal look vector (-sin yaw, cos yaw). At yaw 0 the player
            // looks toward +Z and the outline runs along X from -0.8 to +0.8.
            double yawRad = Math.toRadians(-yawDeg + 90);

            double sinYaw = Math.sin(yawRad);
            double cosYaw = Math.cos(yawRad);

            int pointsPerSide = 36;
            for(int i = 0; i < pointsPerSide * 4; i++) {

                double yOff = 0;
                double zOff = 0;

                // The 144 points are split into four edges of 36. t runs from 0 up to 35/36, so
                // each edge stops one step short of its end corner and the next edge starts on
                // that corner. For example, i = 40 is section 1 with t = 4/36, which gives yOff
                // about 0.74 and zOff 0.8.
                int section = i / pointsPerSide;
                double t = (double)(i % pointsPerSide) / pointsPerSide;

                switch (section) {
                    case 0: // Top edge (left to right)
                        yOff = height / 2.0;
                        zOff = -width + t * (2 * width);
                        break;

                    case 1: // Right edge (top to bottom)
                        yOff = (height / 2.0) - t * (height);
                        zOff = width;
                        break;

                    case 2: // Bottom edge (right to left)
                        yOff = -height / 2.0;
                        zOff = width - t * (2 * width);
                        break;

                    case 3: // Left edge (bottom to top)
                        yOff = (-height / 2.0) + t * (height);
                        zOff = -width;
                        break;
                }

                // zOff is the sideways offset along the edge direction, while yOff goes straight
                // onto y, so the rectangle stays upright.
                double rotatedX = zOff * sinYaw;
                double rotatedZ = zOff * cosYaw;

                double fx = pos.x + rotatedX;
                double fy = pos.y + yOff;
                double fz = pos.z + rotatedZ;

                LotmCircleOptions options = new LotmCircleOptions(new Vector3f(0.5f, 1, 0.5f), 1);
                Particle particle = mc.particleEngine.createParticle(options, fx, fy, fz, 0, 0, 0);
                particle.setLifetime(20);
            }
        }
    };
    public static final ParticleGroup DOOR_GAS_CLOUD = new ParticleGroup("door_gas_cloud", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            // Scatters 800 particles through a box 30 blocks wide on x and z, centred on pos and
            // rising 15 blocks from it. Every particle's y is then lowered by one block when it
            // spawns.
            for(int i = 0; i < 800; i++) {
                Random random = new Random();
                float xo = random.nextFloat() * 30 - 15;
                float yo = random.nextFloat() * 15 - 0; // origin at bottom
                float zo = random.nextFloat() * 30 - 15;

                double x = pos.x + xo;
                double y = pos.y + yo;
                double z = pos.z + zo;

                // Each particle lives a random number of ticks below 100. Red and blue share one
                // random value while green stays at 1, so colours range from pure green to white.
                int lifetime = random.nextInt(100);
                float color = random.nextFloat();
                LotmCircleOptions options = new LotmCircleOptions(new Vector3f(color, 1, color), 5);
                Particle particle = mc.particleEngine.createParticle(options, x, y - 1, z, 0, 0, 0);
                particle.setLifetime(lifetime);
            }
        }
    };
    public static final ParticleGroup DOOR_FIRE_CIRCLE = new ParticleGroup("door_fire_circle", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            // Draws three flat rings at pos.y with radii 1.0, 1.5 and 2.0. color climbs to 0.2,
            // 0.4 and then 0.6, because 0.4 is still below 0.5. The RGB of 1.5 times color, color
            // and 0 then runs from dark to light orange. Each ring has 36 points, 10 degrees
            // apart.
            float radius = 0.5f;
            float color = 0f;
            for(int j = 0; j < 3; j++) {
                radius += 0.5f;

                if(color < 0.5f) {
                    color += 0.2f;
                }
                for (int i = 0; i < 36; i++) {
                    // Calculate angle for each point
                    double intervalAngle = 2 * Math.PI * i / 36;
                    double x = pos.x + radius * Math.cos(intervalAngle);
                    double y = pos.y;
                    double z = pos.z + radius * Math.sin(intervalAngle);

                    LotmCircleOptions options = new LotmCircleOptions(new Vector3f(color * 1.5f, color, 0), 1);
                    Particle particle = mc.particleEngine.createParticle(options, x, y, z, 0, 0, 0);
                    particle.setLifetime(20);
                }
            }
        }
    };
    public static final ParticleGroup CURTAIN_BLACK_SMOKE = new ParticleGroup("curtain_black_smoke", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            // Places 100 black particles in a 4 by 4 by 4 box, centred on pos in x and z and
            // lowered one block like the gas cloud. Their lifetimes run from 120 to 199 ticks.
            for(int i = 0; i < 100; i++) {
                Random random = new Random();
                float xo = random.nextFloat() * 4 - 2;
                float yo = random.nextFloat() * 4 - 0; // origin at bottom
                float zo = random.nextFloat() * 4 - 2;

                double x = pos.x + xo;
                double y = pos.y + yo;
                double z = pos.z + zo;

                int rt = random.nextInt(80);

                LotmCircleOptions options = new LotmCircleOptions(new Vector3f(0, 0, 0), 5);
                Particle particle = mc.particleEngine.createParticle(options, x, y - 1, z, 0, 0, 0);
                particle.setLifetime(120 + rt);
            }
        }
    };
    public static final ParticleGroup ELECTRICITY_DOOR_PARTICLE = new ParticleGroup("electricity_door_particle", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            // Draws two rings of 140 points with radii 0.6 and 0.7, because radius grows before
            // each ring is drawn.
            float radius = 0.5f;
            int points = 140;
            for(int j = 0; j < 2; j++) {
                radius += 0.1f;
                // Get player's look direction
                Vec3 forward = mc.player.getLookAngle().normalize();

                // Define a temporary up-vector to avoid collinearity issues
                Vec3 worldUp = new Vec3(0, 1, 0);
                // A dot product above 0.99 means the look is within about 8 degrees of straight up
                // or down. The cross product with (0, 1, 0) would then be near zero and give no
                // usable direction, so +Z is used instead.
                if (Math.abs(forward.dot(worldUp)) > 0.99) {
                    // Use an alternative up-vector if the player is looking too far up or down
                    worldUp = new Vec3(0, 0, 1);
                }

                // Create a perpendicular plane to the look direction
                Vec3 right = forward.cross(worldUp).normalize();
                // right and up are unit vectors at right angles to each other and to forward.
                // Offsets of cos and sin along them therefore trace a circle that faces the
                // viewer.
                Vec3 up = right.cross(forward).normalize();

                for (int i = 0; i < points; i++) {

                    double angle = 2 * Math.PI * ((double) i / points);
                    double cosA = Math.cos(angle) * radius;
                    double sinA = Math.sin(angle) * radius;

                    // Compute the offset in the plane perpendicular to the look direction
                    Vec3 offset = right.scale(cosA).add(up.scale(sinA));

                    double fx = pos.x + offset.x;
                    double fy = pos.y + offset.y;
                    double fz = pos.z + offset.z;

                    // The first ring is pale cyan and the second is pale yellow.
                    LotmCircleOptions options = j == 1 ? new LotmCircleOptions(new Vector3f(1, 1, 0.7f), 0.25f) :
                            new LotmCircleOptions(new Vector3f(0.58f, 1f, 0.97f), .25f);
                    Particle particle = mc.particleEngine.createParticle(options, fx, fy, fz, 0, 0, 0);
                    // Every ring point also spawns a matching particle at pos itself. This puts
                    // 280 particles in the centre alongside the 280 on the rings, each living 10
                    // to 19 ticks.
                    Particle particle1 = mc.particleEngine.createParticle(options, pos.x, pos.y, pos.z, 0, 0, 0);
                    particle.setLifetime(10 + new Random().nextInt(10));
                    particle1.setLifetime(10 + new Random().nextInt(10));
                }
            }
        }
    };
    public static final ParticleGroup SLIP_CIRCLE = new ParticleGroup("slip_circle", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            float radius = 0;
            float color = 0f;
            // Draws six rings with radii 1 through 6. color rises by 0.1 per ring, so the greys
            // run from 0.1 to 0.6, and the color < 1 check never stops it within six steps.
            // Lifetimes run from 20 to 39 ticks.
            for(int j = 0; j < 6; j++) {
                radius += 1;

                if(color < 1) {
                    color += 0.1f;
                }
                for (int i = 0; i < 36; i++) {
                    // Calculate angle for each point
                    double intervalAngle = 2 * Math.PI * i / 36;
                    double x = pos.x + radius * Math.cos(intervalAngle);
                    double y = pos.y;
                    double z = pos.z + radius * Math.sin(intervalAngle);

                    LotmCircleOptions options = new LotmCircleOptions(new Vector3f(color, color, color), 1);
                    Particle particle = mc.particleEngine.createParticle(options, x, y, z, 0, 0, 0);
                    Random random = new Random();
                    particle.setLifetime(20 + random.nextInt(20));
                }
            }
        }
    };
    /**
     * Overrides tick instead of onStart and spawns one light blue particle at pos on each call,
     * each living 20 to 39 ticks. DoorProjectileTypes attaches this group to its ice projectile.
     */
    public static final ParticleGroup ICE = new ParticleGroup("ice", 40) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            LotmCircleOptions options = new LotmCircleOptions(new Vector3f(0.5f, 0.5f, 1), 1);
            Particle particle = mc.particleEngine.createParticle(options, pos.x, pos.y, pos.z, 0, 0, 0);
            Random random = new Random();
            particle.setLifetime(20 + random.nextInt(20));
        }
    };
}
