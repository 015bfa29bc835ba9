/*
 * Registers three items under "lotm": the potion, a plain stone goblet and the potion recipe.
 * Nothing is registered until register(IEventBus) attaches ITEMS to the mod event bus.
 */
package net.ap.lotm.register;

import net.ap.lotm.item.LotmPotionItem;
import net.ap.lotm.item.PotionRecipeItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "lotm");

    /**
     * stacksTo(1) keeps every potion in a stack of its own.
     */
    public static final DeferredHolder<Item, LotmPotionItem> POTION = ITEMS.register("potion", () -> new LotmPotionItem(new Item.Properties().stacksTo(1)));
    /**
     * Default properties, so the goblet has no behaviour of its own.
     */
    public static final DeferredHolder<Item, Item> STONE_GOBLET = ITEMS.register("stone_goblet", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, PotionRecipeItem> POTION_RECIPE = ITEMS.register("potion_recipe", () -> new PotionRecipeItem(new Item.Properties().stacksTo(1)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
