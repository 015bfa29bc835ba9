/*
 * One running particle group on the client. The constructor starts the group and adds the instance
 * to a static active list. Each client tick, every instance's group ticks and then its tick count
 * rises. It is removed once that count reaches the group's lifetime, or, when it follows a
 * projectile, once the projectile's move() returns true. The class also registers the sprite-based
 * provider for the circle particle.
 */
package net.ap.lotm.particle;

import java.util.ArrayList;
import java.util.List;

import net.ap.lotm.networking.S2C.CreateParticleGroupS2CPacket;
import net.ap.lotm.projectile.LotmProjectile;
import net.ap.lotm.register.ParticleTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "lotm", value = Dist.CLIENT)
public class ParticleGroupInstance {
    /**
     * Touched only on the client main thread: by the constructor, reached through the packet's
     * enqueueWork, and by the tick handler.
     */
    private static final List<ParticleGroupInstance> ACTIVE = new ArrayList<>();

    private final ParticleGroup group;
    private final Vec3 pos;
    private final LotmProjectile projectile;
    private Entity entity;
    /**
     * Ticks elapsed, counting up from 0.
     */
    private int lifetime;

    public ParticleGroupInstance(ParticleGroup group, Vec3 pos, LotmProjectile projectile) {
        this.group = group;
        this.pos = pos;
        this.projectile = projectile;
        // onStart runs before the instance joins ACTIVE, so getLifetime() is 0 during it.
        group.onStart(Minecraft.getInstance(), getPos(), this);
        ACTIVE.add(this);
    }

    public static void createInstance(ParticleGroup group, Vec3 pos) {
        // Called on the server. It builds nothing locally; each client builds its own
        // fixed-position instance from the packet.
        PacketDistributor.sendToAllPlayers(new CreateParticleGroupS2CPacket(group.id, pos));
    }

    private Vec3 getPos() {
        // With a projectile, the effect follows the projectile's current position each time this
        // is called.
        return projectile == null ? pos : projectile.getPos();
    }

    public int getLifetime() {
        return lifetime;
    }

    public Entity getEntity() {
        return entity;
    }

    public LotmProjectile getProjectile() {
        return projectile;
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        ACTIVE.removeIf(instance -> {
            instance.group.tick(Minecraft.getInstance(), instance.getPos(), instance);
            // For a group lifetime of 20, tick runs 20 times and the 20th increment reaches 20,
            // which removes the instance. Because || short-circuits, move() is skipped on that
            // expiring tick. On every other tick it is called, and true ends the instance early.
            return ++instance.lifetime >= instance.group.getLifetime() || instance.projectile != null && instance.projectile.move();
        });
    }

    @SubscribeEvent
    public static void registerProvider(RegisterParticleProvidersEvent event) {
        // Each particle takes its velocity from the spawn call. Its colour comes from the options'
        // x, y and z components, its size from the base quad size times scale, and its sprite from
        // the set.
        event.registerSpriteSet(ParticleTypeRegistry.LOTM_CIRCLE.get(), sprites -> (options, level, x, y, z, dx, dy, dz) ->
                new TextureSheetParticle(level, x, y, z) {
                    {
                        xd = dx;
                        yd = dy;
                        zd = dz;
                        setColor(options.colour().x(), options.colour().y(), options.colour().z());
                        quadSize *= options.scale();
                        pickSprite(sprites);
                    }

                    @Override
                    public ParticleRenderType getRenderType() {
                        // The translucent sheet lets the particle's alpha show.
                        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
                    }
                });
    }
}
