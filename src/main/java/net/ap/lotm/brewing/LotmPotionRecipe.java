/*
 * Five ingredient suppliers in pool order; the record's equality compares the supplier objects.
 */
package net.ap.lotm.brewing;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public record LotmPotionRecipe(Supplier<Item> ingredient1, Supplier<Item> ingredient2, Supplier<Item> ingredient3,
                               Supplier<Item> ingredient4, Supplier<Item> ingredient5) {
}
