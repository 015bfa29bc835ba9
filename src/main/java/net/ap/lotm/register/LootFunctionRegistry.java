/*
 * Registers the loot function type lotm:random_potion_recipe, so that loot tables can refer to it
 * by that name. Its codec comes from RandomPotionRecipeFunction and decodes the function's
 * settings from the loot table data.
 */
package net.ap.lotm.register;

import net.ap.lotm.loottable.functions.RandomPotionRecipeFunction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LootFunctionRegistry {
    public static final DeferredRegister<LootItemFunctionType<?>> LOOT_FUNCTIONS = DeferredRegister.create(Registries.LOOT_FUNCTION_TYPE, "lotm");

    public static final DeferredHolder<LootItemFunctionType<?>, LootItemFunctionType<RandomPotionRecipeFunction>> RANDOM_POTION_RECIPE =
            LOOT_FUNCTIONS.register("random_potion_recipe", () -> new LootItemFunctionType<>(RandomPotionRecipeFunction.CODEC));

    public static void register(IEventBus eventBus) {
        LOOT_FUNCTIONS.register(eventBus);
    }
}
