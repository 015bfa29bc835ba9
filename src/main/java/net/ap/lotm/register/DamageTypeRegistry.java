package net.ap.lotm.register;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Damage types are data-driven; the type itself is in data/lotm/damage_type.
 */
public class DamageTypeRegistry {
    /**
     * Only a key: lookups succeed only if a matching damage type file is loaded from data.
     */
    public static final ResourceKey<DamageType> PURIFICATION_DAMAGE = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("lotm", "purification_damage"));
}
