/*
 * When the overworld's server level loads, makes sure the per-world potion recipe data exists and
 * publishes its recipe map to PotionRecipeItem. Also adds a coloured Luck or Misfortune tooltip
 * line to any stack that has the LUCK component.
 */
package net.ap.lotm.event;

import net.ap.lotm.data.LotmSavedData;
import net.ap.lotm.item.PotionRecipeItem;
import net.ap.lotm.register.ComponentRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

@EventBusSubscriber(modid = "lotm")
public class LotmEvents
{
    @SubscribeEvent
    public static void onLevelLoaded(LevelEvent.Load event)
    {
        if(!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        // Only the overworld's data storage holds "lotm_data", so other dimensions are skipped.
        if(serverLevel.dimension() != ServerLevel.OVERWORLD) return;
        // Force generation if not previously created
        serverLevel.getDataStorage().computeIfAbsent(new SavedData.Factory<>(LotmSavedData::create, LotmSavedData::load), "lotm_data");
        LotmSavedData savedData = serverLevel.getDataStorage().get(new SavedData.Factory<>(LotmSavedData::create, LotmSavedData::load), "lotm_data");
        if(savedData == null) return;
        // Assigns the same map object rather than a copy.
        PotionRecipeItem.POTION_RECIPES = savedData.POTION_RECIPES;
    }

    @SubscribeEvent
    public static void onItemTooltipEvent(ItemTooltipEvent event)
    {
        ItemStack stack = event.getItemStack();
        if(stack.get(ComponentRegistry.LUCK) == null) return;
        int luck = stack.get(ComponentRegistry.LUCK);
        Component component;
        // Luck 3 shows a green "Luck 3", and -2 shows a red "Misfortune 2"; zero counts as luck
        // and shows "Luck 0".
        if(luck >= 0)
            component = Component.literal("Luck " + luck).withStyle(ChatFormatting.GREEN);
        else
            component = Component.literal("Misfortune " + Math.abs(luck)).withStyle(ChatFormatting.RED);
        event.getToolTip().add(component);
    }
}
