// Stand-in for the host.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    // Damage types are data: the stand-in makes each holder from its key as it is asked for.
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(new Holder.Reference<>(key, new DamageType(key.location().getPath(), 0.1f)), direct, causing);
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity entity) { return source(key, entity, entity); }

    public DamageSource source(ResourceKey<DamageType> key) { return source(key, null, null); }
}
