// Stand-in for the host.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    /**
     * Fixed members; Minecraft loads tags from data packs.
     */
    TagKey<DamageType> IS_PROJECTILE = TagKey.of(Registries.DAMAGE_TYPE, "is_projectile", "arrow", "trident", "mob_projectile", "thrown", "fireball", "wither_skull");
    TagKey<DamageType> IS_PLAYER_ATTACK = TagKey.of(Registries.DAMAGE_TYPE, "is_player_attack", "player_attack");
    TagKey<DamageType> IS_FIRE = TagKey.of(Registries.DAMAGE_TYPE, "is_fire", "in_fire", "on_fire", "lava", "fireball");
}
