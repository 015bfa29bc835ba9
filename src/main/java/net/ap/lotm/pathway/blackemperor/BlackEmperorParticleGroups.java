/*
 * Client-side particle effects for a set of abilities, each a static ParticleGroup built as an
 * anonymous subclass. Each group overrides either onStart, which builds a whole effect in one
 * call, or tick, which adds particles on every call, and all of them are registered together when
 * the client setup event fires. Positions come from the group's pos, the local player's look
 * direction, or the instance's entity or projectile. Particles are LotmCircleOptions spawned
 * through the client particle engine, and every colour here has equal red, green and blue, so all
 * shades are grey. Many effects scale radius, shade, size or particle count from
 * instance.getLifetime().
 */
package net.ap.lotm.pathway.blackemperor;

import net.ap.lotm.particle.ParticleGroup;
import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.particle.options.LotmCircleOptions;
import net.ap.lotm.projectile.LotmProjectile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Random;
import org.joml.Vector3f;

/**
 * The annotation makes the event bus call the static register method below. All the groups are
 * static final fields, so class initialisation has built them before register can run, even though
 * they are declared after it.
 */
@EventBusSubscriber(modid = "lotm")
public class BlackEmperorParticleGroups {

    /**
     * Runs on client setup and calls register() once on each group; a group left out of this list
     * is never registered by this class.
     */
    @SubscribeEvent
    public static void register(FMLClientSetupEvent event) {
        BRIBE.register();
        MISS.register();
        DISTORTION.register();
        DISORDER.register();
        EXPLOIT_JUMP.register();
        EXPLOIT_CIRCLE.register();
        BESTOW.register();
        BESTOW_GOOD.register();
        HURRICANE.register();
        MAGNIFICATION.register();
        BLACK_EMPEROR_DOT.register();
        MAGNIFICATION_PUNCH.register();
        BRIBE_MAGNIFIED.register();
        FRENZIED_CUT.register();
        FRENZIED_PROJECTILE.register();
        ENTROPIC_BEAM.register();
        ENTROPY_CIRCLES.register();
        MOVEMENT.register();
        MATTER_SHEER.register();
    }

    /**
     * Each tick drops one mid-grey particle at pos that lasts 20 to 29 ticks, since nextInt(10)
     * yields 0 to 9.
     */
    public static final ParticleGroup BRIBE = new ParticleGroup("bribe", 30) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            LotmCircleOptions option = new LotmCircleOptions(new Vector3f(0.5f, 0.5f, 0.5f), 1);
            Particle particle = mc.particleEngine.createParticle(option, pos.x, pos.y, pos.z, 0,0,0);
            Random random = new Random();
            particle.setLifetime(20 + random.nextInt(10));
        }
    };

    /**
     * Draws an X of two crossing lines centred on pos, in the plane facing the player's view.
     */
    public static final ParticleGroup MISS = new ParticleGroup("miss", 30) {

        // One Random is kept per group and reused across calls, unlike the other groups, which
        // make a new one on each call.
        Random random = new Random();

        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            float length = 5f;
            int points = 60;

            Vec3 forward = mc.player.getLookAngle().normalize();

            Vec3 worldUp = new Vec3(0, 1, 0);
            // Looking almost straight up or down makes forward nearly parallel to (0,1,0), so
            // their cross product nears zero and cannot be normalised. Above 0.99, which is within
            // about 8 degrees of vertical, the Z axis is used as the reference instead.
            if (Math.abs(forward.dot(worldUp)) > 0.99) worldUp = new Vec3(0, 0, 1);

            Vec3 right = forward.cross(worldUp).normalize();
            // right and up are both unit vectors perpendicular to forward, so together they span
            // the screen-facing plane that the slashes are drawn in.
            Vec3 up = right.cross(forward).normalize();

            double slashAngle = Math.toRadians(45);
            double slashAngleTwo = Math.toRadians(-45);

            // At +45 and -45 degrees the two directions are (right + up)/√2 and (right - up)/√2,
            // which gives the two diagonals of the X.
            Vec3 slashDirOne = right.scale(Math.cos(slashAngle))
                    .add(up.scale(Math.sin(slashAngle)))
                    .normalize();

            Vec3 slashDirTwo = right.scale(Math.cos(slashAngleTwo))
                    .add(up.scale(Math.sin(slashAngleTwo)))
                    .normalize();

            for (int i = 0; i < points; i++) {
                // Spreads the points evenly along the 5-block line, centred on pos. For example, i
                // = 0 gives t = -2.5, and i = 59 gives 59/60 × 5 - 2.5 ≈ 2.42, so the far end
                // stops one step short of +2.5.
                double t = (double) i / points * length - length / 2;

                Vec3 offsetOne = slashDirOne.scale(t);
                Vec3 offsetTwo = slashDirTwo.scale(t);

                // ⭐ Generate BOTH positions BEFORE creating particles
                double fx = pos.x + offsetOne.x;
                double fy = pos.y + offsetOne.y;
                double fz = pos.z + offsetOne.z;

                double ox = pos.x + offsetTwo.x;
                double oy = pos.y + offsetTwo.y;
                double oz = pos.z + offsetTwo.z;

                // Each step picks one random grey in [0, 1) and uses it for both the point on line
                // one and the point on line two.
                float randomColor = random.nextFloat();
                LotmCircleOptions options = new LotmCircleOptions(
                        new Vector3f(randomColor, randomColor, randomColor),
                        0.5f
                );

                Particle particle1 = mc.particleEngine.createParticle(options, fx, fy, fz, 0, 0, 0);
                Particle particle2 = mc.particleEngine.createParticle(options, ox, oy, oz, 0, 0, 0);

                // Both particles last 10 to 19 ticks.
                particle1.setLifetime(10 + random.nextInt(10));
                particle2.setLifetime(10 + random.nextInt(10));
            }
        }
    };

    /**
     * Draws a single 3-block line through pos, perpendicular to the view, at a random tilt.
     */
    public static final ParticleGroup DISTORTION = new ParticleGroup("distortion", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            Random random = new Random();
            float length = 3f;
            int points = 30;

            Vec3 forward = mc.player.getLookAngle().normalize();

            Vec3 worldUp = new Vec3(0, 1, 0);
            if (Math.abs(forward.dot(worldUp)) > 0.99) worldUp = new Vec3(0, 0, 1);

            Vec3 right = forward.cross(worldUp).normalize();
            Vec3 up = right.cross(forward).normalize();

            // An angle of 0 to 179 whole degrees covers every line orientation, since a line at θ
            // and one at θ + 180 are the same line.
            double slashAngle = Math.toRadians(random.nextInt(180));

            Vec3 slashDir = right.scale(Math.cos(slashAngle))
                    .add(up.scale(Math.sin(slashAngle)))
                    .normalize();

            for (int i = 0; i < points; i++) {
                // The line runs from t = -1.5 to 29/30 × 3 - 1.5 = 1.4 in 30 steps of 0.1.
                double t = (double) i / points * length - length / 2;

                Vec3 offset = slashDir.scale(t);

                double fx = pos.x + offset.x;
                double fy = pos.y + offset.y;
                double fz = pos.z + offset.z;

                float rng = random.nextFloat();
                LotmCircleOptions options = new LotmCircleOptions(
                        new Vector3f(rng, rng, rng),
                        0.5f
                );

                Particle particle = mc.particleEngine.createParticle(options, fx, fy, fz, 0, 0, 0);
                particle.setLifetime(10 + random.nextInt(10));
            }
        }
    };

    /**
     * Each tick spawns a growing square of four particles plus a rotating cross pattern on a
     * radius-10 circle in the horizontal plane.
     */
    public static final ParticleGroup DISORDER = new ParticleGroup("disorder", 200) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            Random random = new Random();
            // Radius and shade both follow the instance lifetime. At a lifetime of 100, the radius
            // is 7.5 and the shade is 1.0 (white).
            float radius = instance.getLifetime();
            float color = instance.getLifetime();
            radius = (float) (radius * 0.075);
            color = (float) (color * 0.01);
            LotmCircleOptions option = new LotmCircleOptions(new Vector3f(color, color, color), 1);
            // The four particles sit at the corners (±radius, ±radius) in X and Z, so each corner
            // is radius × √2 from pos.
            Particle particle1 = mc.particleEngine.createParticle(option, pos.x + radius, pos.y, pos.z + radius, 0,0,0);
            Particle particle2 = mc.particleEngine.createParticle(option, pos.x + radius, pos.y, pos.z - radius, 0,0,0);
            Particle particle3 = mc.particleEngine.createParticle(option, pos.x - radius, pos.y, pos.z + radius, 0,0,0);
            Particle particle4 = mc.particleEngine.createParticle(option, pos.x - radius, pos.y, pos.z - radius, 0,0,0);

            // The angle does not use i, so all 16 passes spawn at the same four points, stacking
            // 16 particles on each point every tick.
            for (int i = 0; i < 16; i++) {
                // A smoothly increasing static angle based on tick lifetime
                double intervalAngle = (2 * Math.PI * ((double) instance.getLifetime() * 0.25)) / 36.0;

                double x = pos.x + Math.cos(intervalAngle) * 10;
                double y = pos.y;
                double z = pos.z + Math.sin(intervalAngle) * 10;

                double ox = pos.x - Math.cos(intervalAngle) * 10;
                double oy = pos.y;
                double oz = pos.z - Math.sin(intervalAngle) * 10;

                // ⭐ Two MORE points diametrically opposite
                double cx = pos.x - Math.cos(intervalAngle) * 10;
                double cy = pos.y;
                double cz = pos.z + Math.sin(intervalAngle) * 10;

                double vx = pos.x + Math.cos(intervalAngle) * 10;
                double vy = pos.y;
                double vz = pos.z - Math.sin(intervalAngle) * 10;

                // Spawn particles — the first pair drifts upward, the second pair is static
                Particle particle = mc.particleEngine.createParticle(option, x, y, z, 0, 0.2, 0);
                Particle particle5 = mc.particleEngine.createParticle(option, ox, oy, oz, 0, 0.2, 0);
                Particle particle6 = mc.particleEngine.createParticle(option, cx, cy, cz, 0, 0, 0);
                Particle particle7 = mc.particleEngine.createParticle(option, vx, vy, vz, 0, 0, 0);
                // Circle particles last 20 to 39 ticks, and the four corner particles below last
                // 40 to 59.
                particle.setLifetime(20 + random.nextInt(20));
                particle5.setLifetime(20 + random.nextInt(20));
                particle6.setLifetime(20 + random.nextInt(20));
                particle7.setLifetime(20 + random.nextInt(20));
            }

            particle1.setLifetime(40 + random.nextInt(20));
            particle2.setLifetime(40 + random.nextInt(20));
            particle3.setLifetime(40 + random.nextInt(20));
            particle4.setLifetime(40 + random.nextInt(20));
        }
    };

    /**
     * A single call to movingCircle with white particles, using the same arguments as
     * EXPLOIT_CIRCLE.
     */
    public static final ParticleGroup EXPLOIT_JUMP = new ParticleGroup("exploit_jump", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            LotmCircleOptions particleType = new LotmCircleOptions(new Vector3f(1, 1, 1), 2);
            movingCircle(particleType, pos, 0.1f, 36, 30, MotionType.OUTWARDS, 0.6f);
        }
    };

    /**
     * Re-centres each tick on the instance's entity rather than on pos, so the effect follows that
     * entity.
     */
    public static final ParticleGroup EXPLOIT_CIRCLE = new ParticleGroup("exploit_circle", 80) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {

            // With no entity attached, the tick spawns nothing.
            if (instance.getEntity() == null) return;

            LotmCircleOptions particleType = new LotmCircleOptions(new Vector3f(0, 0, 0), 2);
            movingCircle(particleType, instance.getEntity().position(), 0.1f, 36, 30, MotionType.OUTWARDS, 0.6f);
        }
    };

    /**
     * BESTOW and BESTOW_GOOD share every movingCircle argument and differ only in colour: black
     * here, white there.
     */
    public static final ParticleGroup BESTOW = new ParticleGroup("bestow", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            LotmCircleOptions particleType = new LotmCircleOptions(new Vector3f(0, 0, 0), 2);
            movingCircle(particleType, pos, 0.6f, 36, 30, MotionType.OUTWARDS, 0.3f);
        }
    };

    public static final ParticleGroup BESTOW_GOOD = new ParticleGroup("bestow_good", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            LotmCircleOptions particleType = new LotmCircleOptions(new Vector3f(1, 1, 1), 2);
            movingCircle(particleType, pos, 0.6f, 36, 30, MotionType.OUTWARDS, 0.3f);
        }
    };

    /**
     * Each tick spawns a spiral of paired particles whose radius, height and brightness grow with
     * the lifetime.
     */
    public static final ParticleGroup HURRICANE = new ParticleGroup("hurricane", 20) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            Random random = new Random();

            // At a lifetime of 10, the radius is 5, the base height is 2.5 above pos and the shade
            // is 1.0 (white).
            float radius = instance.getLifetime() * 0.5f;
            float color = instance.getLifetime() * 0.1f;

            LotmCircleOptions option = new LotmCircleOptions(
                    new Vector3f(color, color, color),
                    1
            );

            int density = 6;       // number of arms
            double speed = 0.8;    // swirl rotation speed
            // The whole pattern turns 0.8 radians per unit of lifetime.
            double baseAngle = instance.getLifetime() * speed;

            for (int i = 0; i < density; i++) {
                // Each of the 6 arms is rotated a further 0.15 rad and raised a further 0.05
                // blocks, so the arms form a short rising curl.
                double angle = baseAngle + i * 0.15;

                // --- Ring 1 ---
                double x = pos.x + Math.cos(angle) * radius;
                double y = pos.y + radius * 0.5 + i * 0.05;
                double z = pos.z + Math.sin(angle) * radius;

                // Negating both cos and sin puts this particle on the opposite side of the circle
                // from the Ring 1 particle.
                double ox = pos.x - Math.cos(angle) * radius;
                double oy = pos.y + radius * 0.5 + i * 0.05;
                double oz = pos.z - Math.sin(angle) * radius;

                Particle p1 = mc.particleEngine.createParticle(option, x, y, z, 0, 0, 0);
                // The null checks mean a particle the engine does not create is skipped and does
                // not stop the loop.
                if (p1 != null) p1.setLifetime(25 + random.nextInt(10));

                Particle p2 = mc.particleEngine.createParticle(option, ox, oy, oz, 0, 0, 0);
                if (p2 != null) p2.setLifetime(25 + random.nextInt(10));
            }


        }
    };

    /**
     * Spawns 36 particles at pos that fly outward in a ring around the view direction.
     */
    public static final ParticleGroup MAGNIFICATION = new ParticleGroup("magnification", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            Random random = new Random();
            float radius = 0.2f;  // Small expanding ring
            int points = 36;       // Number of particles around the ring

            // 🧭 Direction basis (same as miss)
            Vec3 forward = mc.player.getLookAngle().normalize();

            Vec3 worldUp = new Vec3(0, 1, 0);
            if (Math.abs(forward.dot(worldUp)) > 0.99) worldUp = new Vec3(0, 0, 1);

            Vec3 right = forward.cross(worldUp).normalize();
            Vec3 up = right.cross(forward).normalize();

            for (int i = 0; i < points; i++) {
                // The 36 points are 10 degrees apart around a full circle.
                double angle = 2 * Math.PI * ((double) i / points);

                double cosA = Math.cos(angle) * radius;
                double sinA = Math.sin(angle) * radius;

                // 📌 Offset perpendicular to the look direction (like a ring around the player)
                Vec3 offset = right.scale(cosA).add(up.scale(sinA));

                // 🔥 Outward motion from the ring centre
                float r = random.nextFloat();
                LotmCircleOptions options = new LotmCircleOptions(
                        new Vector3f(r, r, r),
                        2
                );

                Particle particle = mc.particleEngine.createParticle(
                        options,
                        pos.x, pos.y, pos.z,
                        offset.x,
                        offset.y,
                        offset.z
                );

                particle.setLifetime(10 + random.nextInt(10));
            }
        }
    };

    /**
     * Each tick spawns one random grey particle at pos that lasts 10 to 19 ticks.
     */
    public static final ParticleGroup BLACK_EMPEROR_DOT = new ParticleGroup("black_emperor_dot", 100) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            Random random = new Random();

            float r = random.nextFloat();

            LotmCircleOptions option = new LotmCircleOptions(
                    new Vector3f(r, r, r), 2
            );

            Particle particle = mc.particleEngine.createParticle(option, pos.x, pos.y, pos.z, 0, 0, 0);

            particle.setLifetime(10 + random.nextInt(10));
        }
    };

    /**
     * Each tick spawns two short spiralling arcs, one black and one white, in front of pos,
     * oriented by the player's look.
     */
    public static final ParticleGroup MAGNIFICATION_PUNCH = new ParticleGroup("magnification_punch", 60) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {

            LotmProjectile proj = instance.getProjectile();
            // Without a projectile the tick spawns nothing, although the particles themselves are
            // placed from pos and the player's look, not from the projectile.
            if (proj == null) return;

            Random random = new Random();
            float radius = 1f;
            int points = 12;

            // 🧭 Direction basis based on player look
            Vec3 forward = mc.player.getLookAngle().normalize();

            Vec3 worldUp = new Vec3(0, 1, 0);
            if (Math.abs(forward.dot(worldUp)) > 0.99) worldUp = new Vec3(0, 0, 1);

            Vec3 right = forward.cross(worldUp).normalize();
            Vec3 up = right.cross(forward).normalize();

            // Circle material or shading
            LotmCircleOptions options = new LotmCircleOptions(new Vector3f(0, 0, 0), 2);
            float connectLength = 0.5f;

            for (int d = 0; d < 2; d++) { // two circles
                // The second pass widens the ring from 1 to 1.2 and switches the colour from black
                // to white.
                if (d == 1) {
                    radius += 0.2;
                    options = new LotmCircleOptions(new Vector3f(1, 1, 1), 2);

                }

                for (int i = 0; i < points; i++) {

                    // Angle around the circle, rotating with the lifetime
                    double angle = 2 * Math.PI * (instance.getLifetime() + (double) i / points) / 6;

                    // Point on circle in perpendicular plane
                    double cosA = Math.cos(angle) * radius;
                    double sinA = Math.sin(angle) * radius;

                    Vec3 circleOffset = right.scale(cosA).add(up.scale(sinA));

                    // ⭐ Linear forward offset (connects the circle across 0.5 blocks)
                    float t = (float) i / points;
                    // Each point is pushed forward in proportion to its index, from 0 up to 11/12
                    // × 0.5 ≈ 0.46 blocks, which stretches the arc into a spiral segment.
                    Vec3 forwardOffset = forward.scale(t * connectLength);

                    double x = pos.x + circleOffset.x + forwardOffset.x;
                    double y = pos.y + circleOffset.y + forwardOffset.y;
                    double z = pos.z + circleOffset.z + forwardOffset.z;

                    Particle particle = mc.particleEngine.createParticle(
                            options,
                            x, y, z,
                            0,
                            0,
                            0
                    );

                    if (particle != null) {
                        particle.setLifetime(10 + random.nextInt(10));
                    }
                }
            }
        }
    };

    /**
     * Spawns a one-off burst of 50 black particles, followed by a large white movingCircle.
     */
    public static final ParticleGroup BRIBE_MAGNIFIED = new ParticleGroup("bribe_magnified", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            Random random = new Random();

            // --- Explosion burst (one-time radial spray) ---
            LotmCircleOptions options = new LotmCircleOptions(
                    new Vector3f(0, 0, 0), 2
            );

            // Radial explosion spray
            int explosionCount = 50; // tweak density
            for (int i = 0; i < explosionCount; i++) {
                // Random direction and speed for "explosion"
                double dx = random.nextFloat() - 0.5f;
                double dy = random.nextFloat() - 0.5f;
                double dz = random.nextFloat() - 0.5f;

                mc.particleEngine.createParticle(options, pos.x, pos.y, pos.z, dx, dy, dz);
            }

            // Reassigns options to white with size 4 before the ring is drawn.
            options = new LotmCircleOptions(new Vector3f(1, 1, 1), 4);
            movingCircle(options, pos, 0.6f, 36, 30, MotionType.OUTWARDS, 1f);
        }
    };

    /**
     * Each tick scatters 50 static particles in a cube centred on pos, and the cube's size and
     * brightness follow the lifetime.
     */
    public static final ParticleGroup FRENZIED_CUT = new ParticleGroup("frenzied_cut", 10) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            Random random = new Random();

            // --- Colour brightens with the lifetime ---
            LotmCircleOptions options = new LotmCircleOptions(
                    new Vector3f((float) instance.getLifetime() / 10, (float) instance.getLifetime() / 10, (float) instance.getLifetime() / 10), 0.2f
            );
            // r is the cube's edge length, so the offsets run from -r/2 to r/2. At a lifetime of
            // 5, the shade is 0.5 and the particles fall within ±2.5 blocks of pos.
            float r = instance.getLifetime();

            // Static particles scattered in a cube around the position
            int explosionCount = 50; // tweak density
            for (int i = 0; i < explosionCount; i++) {
                mc.particleEngine.createParticle(options, pos.x + (random.nextFloat() * r) - r / 2, pos.y + (random.nextFloat() * r) - r / 2, pos.z + (random.nextFloat() * r) - r / 2, 0, 0, 0);
            }
        }
    };

    /**
     * Like FRENZIED_CUT, but the particle size and count also scale with the lifetime, and each
     * particle lasts 30 ticks.
     */
    public static final ParticleGroup FRENZIED_PROJECTILE = new ParticleGroup("frenzied_cut", 200) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            Random random = new Random();

            // --- Colour and size grow with the lifetime ---
            LotmCircleOptions options = new LotmCircleOptions(
                    new Vector3f((float) instance.getLifetime() / 10, (float) instance.getLifetime() / 10, (float) instance.getLifetime() / 10), (float) instance.getLifetime() * 0.1f
            );
            float r = instance.getLifetime();

            // Static particles scattered in a cube around the position
            for (int i = 0; i < 5 * instance.getLifetime(); i++) {
                Particle particle = mc.particleEngine.createParticle(options, pos.x + (random.nextFloat() * r) - r / 2, pos.y + (random.nextFloat() * r) - r / 2, pos.z + (random.nextFloat() * r) - r / 2, 0, 0, 0);
                particle.setLifetime(30);
            }
        }
    };

    /**
     * Each tick spawns 20 particles of random grey inside a 2-block cube centred on pos, each
     * lasting 30 to 59 ticks.
     */
    public static final ParticleGroup ENTROPIC_BEAM = new ParticleGroup("entropic_beam", 200) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            Random random = new Random();

            float r = 2;
            for (int i = 0; i < 20; i++) {
                float rc = random.nextFloat();

                // Random grey shade
                LotmCircleOptions options = new LotmCircleOptions(
                        new Vector3f(rc, rc, rc), 2
                );

                // Static particle at a random spot around the position
                Particle particle = mc.particleEngine.createParticle(options, pos.x + (random.nextFloat() * r) - r / 2, pos.y + (random.nextFloat() * r) - r / 2, pos.z + (random.nextFloat() * r) - r / 2, 0, 0, 0);
                particle.setLifetime(30 + random.nextInt(30));
            }
        }
    };

    /**
     * Calls movingCircle four times, alternating white and black. The point count doubles each
     * time, from 36 to 288, and the last argument steps 3, 6, 9, 12.
     */
    public static final ParticleGroup ENTROPY_CIRCLES = new ParticleGroup("entropy_circles", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            LotmCircleOptions particleType = new LotmCircleOptions(new Vector3f(1, 1, 1), 2);
            LotmCircleOptions particleType2 = new LotmCircleOptions(new Vector3f(0, 0, 0), 2);

            movingCircle(particleType, pos, 0.1f, 36, 30, MotionType.OUTWARDS, 3);
            movingCircle(particleType2, pos, 0.1f, 72, 30, MotionType.OUTWARDS, 6);
            movingCircle(particleType, pos, 0.1f, 144, 30, MotionType.OUTWARDS, 9);
            movingCircle(particleType2, pos, 0.1f, 288, 30, MotionType.OUTWARDS, 12);
        }
    };

    /**
     * Has the same body as MAGNIFICATION: 36 particles leave pos at speed 0.2 in a ring around the
     * player's view direction.
     */
    public static final ParticleGroup MOVEMENT = new ParticleGroup("movement", 1) {
        @Override
        public void onStart(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {
            Random random = new Random();
            float radius = 0.2f;  // Small expanding ring
            int points = 36;       // Number of particles around the ring

            // 🧭 Direction basis (same as miss)
            Vec3 forward = mc.player.getLookAngle().normalize();

            Vec3 worldUp = new Vec3(0, 1, 0);
            if (Math.abs(forward.dot(worldUp)) > 0.99) worldUp = new Vec3(0, 0, 1);

            Vec3 right = forward.cross(worldUp).normalize();
            Vec3 up = right.cross(forward).normalize();

            for (int i = 0; i < points; i++) {
                double angle = 2 * Math.PI * ((double) i / points);

                double cosA = Math.cos(angle) * radius;
                double sinA = Math.sin(angle) * radius;

                // 📌 Offset perpendicular to the look direction (like a ring around the player)
                Vec3 offset = right.scale(cosA).add(up.scale(sinA));

                // 🔥 Outward motion from the ring centre
                float r = random.nextFloat();
                LotmCircleOptions options = new LotmCircleOptions(
                        new Vector3f(r, r, r),
                        2
                );

                Particle particle = mc.particleEngine.createParticle(
                        options,
                        pos.x, pos.y, pos.z,
                        offset.x,
                        offset.y,
                        offset.z
                );

                particle.setLifetime(10 + random.nextInt(10));
            }
        }
    };
    /**
     * Each tick draws a tilted sword-swing arc, three layers thick, from the projectile's position
     * and facing. Every layer has a black outer particle and a small white core particle at each
     * of 32 points, which makes 192 particles per tick.
     */
    public static final ParticleGroup MATTER_SHEER = new ParticleGroup("matter_sheer", 30) {
        @Override
        public void tick(Minecraft mc, Vec3 pos, ParticleGroupInstance instance) {

            Random random = new Random();

            int points = 32;
            float swordReach = 1.6f;
            float arcAngle = 140f;
            int thickness = 3;

            // Unlike most groups, this uses the projectile's own position and look angle rather
            // than pos and the player's view.
            Vec3 eyePos = instance.getProjectile().getPos();
            Vec3 forward = instance.getProjectile().getLookAngle().normalize();

            Vec3 worldUp = new Vec3(0, 1, 0);
            if (Math.abs(forward.dot(worldUp)) > 0.99) worldUp = new Vec3(0, 0, 1);

            Vec3 right = forward.cross(worldUp).normalize();
            Vec3 up = right.cross(forward).normalize();

            double tilt = Math.toRadians(45);
            // Rotates the up axis 45 degrees toward right, so the arc sweeps diagonally across the
            // view.
            Vec3 tiltedUp = up.scale(Math.cos(tilt)).add(right.scale(Math.sin(tilt))).normalize();

            // The arc pivots 0.35 blocks ahead of the projectile and 0.15 blocks back along the
            // tilted up axis.
            Vec3 pivot = eyePos
                    .add(forward.scale(0.35))
                    .add(tiltedUp.scale(-0.15));

            for (int layer = 0; layer < thickness; layer++) {

                float layerOffset =
                        (layer - (thickness - 1) / 2f) * 0.08f;

                for (int i = 0; i < points; i++) {

                    // Dividing by points - 1 makes progress reach exactly 1, so the arc spans -70
                    // to +70 degrees with both ends included.
                    double progress = (double) i / (points - 1);
                    double angle = Math.toRadians(-arcAngle / 2f + arcAngle * progress);

                    Vec3 reach =
                            forward.scale(Math.cos(angle))
                                    .add(tiltedUp.scale(Math.sin(angle)))
                                    .scale(swordReach + layerOffset);

                    // Bulges the middle of the arc forward by up to 0.4 blocks at progress 0.5,
                    // tapering to 0 at both ends.
                    reach = reach.add(
                            forward.scale(Math.sin(progress * Math.PI) * 0.4)
                    );

                    Vec3 worldPos = pivot.add(reach);

                    // Adds a small jitter of up to ±0.02 along up and ±0.015 along right, so the
                    // layers do not line up perfectly.
                    worldPos = worldPos.add(
                            up.scale((random.nextFloat() - 0.5) * 0.04)
                                    .add(right.scale((random.nextFloat() - 0.5) * 0.03))
                    );

                    // =========================
                    // OUTER FIRE
                    // =========================
                    Vector3f outerShellColors = new Vector3f(0f, 0f, 0f);

                    LotmCircleOptions fireOptions =
                            new LotmCircleOptions(outerShellColors, 1.0f);

                    Particle fire = mc.particleEngine.createParticle(
                            fireOptions,
                            worldPos.x, worldPos.y, worldPos.z,
                            0, 0, 0
                    );

                    fire.setLifetime(20 + random.nextInt(20));

                    // =========================
                    // CORE GLOW (inner white)
                    // =========================

                    Vec3 corePos = pivot.add(reach.scale(0.7)); // slightly toward center/body

                    LotmCircleOptions coreOptions =
                            new LotmCircleOptions(new Vector3f(1f, 1f, 1f), 0.3f);

                    Particle core = mc.particleEngine.createParticle(
                            coreOptions,
                            corePos.x, corePos.y, corePos.z,
                            0, 0, 0
                    );

                    core.setLifetime(20 + random.nextInt(10));
                }
            }
        }


    };

}
