package net.ap.lotm.item;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

import net.ap.lotm.brewing.LotmPotionRecipe;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.register.ComponentRegistry;
import net.ap.lotm.register.ItemRegistry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.Level;

/**
 * The recipe item; its sequence and text live in data components.
 */
public class PotionRecipeItem extends Item {
    /**
     * Recipes of the current world keyed by sequence id; LotmEvents sets it when the overworld loads.
     */
    public static HashMap<String, LotmPotionRecipe> POTION_RECIPES = new HashMap<>();

    public PotionRecipeItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Builds a recipe named after the sequence. The ingredients are written as lore, so a client sees
     * them without the server's map.
     */
    public static ItemStack getPotionRecipe(Level level, Sequence sequence) {
        ItemStack stack = new ItemStack(ItemRegistry.POTION_RECIPE.get());
        // The id string is also the key into POTION_RECIPES.
        stack.set(ComponentRegistry.SEQUENCE, sequence.getId().toString());
        // Custom names show italic by default, so that is turned off.
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(sequence.getName() + " Recipe").setStyle(Style.EMPTY.withItalic(false).withColor(sequence.getPotionColor())));

        // A sequence without an entry gives null and the lines below throw.
        LotmPotionRecipe recipe = POTION_RECIPES.get(sequence.getId().toString());
        // Lore lines keep ingredient order one to five.
        List<Component> lines = Stream.of(recipe.ingredient1(), recipe.ingredient2(), recipe.ingredient3(), recipe.ingredient4(), recipe.ingredient5())
                .map(ingredient -> new ItemStack(ingredient.get()).getHoverName()).toList();
        stack.set(DataComponents.LORE, new ItemLore(lines));
        return stack;
    }
}
