// Stand-in for the host.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;

public interface EntityTypeTags {
    /**
     * Fewer members than Minecraft's.
     */
    TagKey<EntityType<?>> UNDEAD = TagKey.of(Registries.ENTITY_TYPE, "undead", "zombie", "skeleton", "husk", "drowned", "wither");
}
