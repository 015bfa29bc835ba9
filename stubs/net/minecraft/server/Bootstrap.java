// Stand-in for the host.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Bootstrap {
    private static boolean isBootstrapped;

    // Fills the game's own registries before any mod looks into them.
    public static void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        Object[] filled = {DataComponents.LORE, Blocks.AIR, Items.SUGAR, SoundEvents.WITCH_THROW, MobEffects.MOVEMENT_SLOWDOWN, EntityType.PLAYER, NeoForgeRegistries.ATTACHMENT_TYPES};
    }
}
