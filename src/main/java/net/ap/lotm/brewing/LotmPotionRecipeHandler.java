/*
 * Maps a sequence number to a rarity band and draws five different ingredients from that rarity's
 * fixed pool of ten. The draw is shuffled, then sorted back into pool order so each set has one
 * fixed ordering.
 */
package net.ap.lotm.brewing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

/**
 * Suppliers are made once, so equal ingredients make equal records; the five keep pool order, so no
 * set comes back in another order. Ten per pool gives 252 recipes per rarity.
 */
public class LotmPotionRecipeHandler {
    /**
     * Each rarity has exactly ten suppliers, and none appears twice in a list. Map.of is immutable
     * and covers all four Rarity values, so the lookup never returns null for these rarities.
     */
    private static final Map<Rarity, List<Supplier<Item>>> POOLS = Map.of(
            Rarity.COMMON, List.of(() -> Items.SUGAR, () -> Items.WHEAT, () -> Items.APPLE, () -> Items.CARROT, () -> Items.FEATHER,
                    () -> Items.STRING, () -> Items.BONE, () -> Items.EGG, () -> Items.KELP, () -> Items.POPPY),
            Rarity.UNCOMMON, List.of(() -> Items.SPIDER_EYE, () -> Items.GUNPOWDER, () -> Items.REDSTONE, () -> Items.GLOWSTONE_DUST, () -> Items.SLIME_BALL,
                    () -> Items.ROTTEN_FLESH, () -> Items.INK_SAC, () -> Items.HONEY_BOTTLE, () -> Items.GLISTERING_MELON_SLICE, () -> Items.MAGMA_CREAM),
            Rarity.RARE, List.of(() -> Items.BLAZE_POWDER, () -> Items.ENDER_PEARL, () -> Items.GHAST_TEAR, () -> Items.RABBIT_FOOT, () -> Items.PHANTOM_MEMBRANE,
                    () -> Items.FERMENTED_SPIDER_EYE, () -> Items.GOLDEN_CARROT, () -> Items.PRISMARINE_CRYSTALS, () -> Items.AMETHYST_SHARD, () -> Items.EMERALD),
            Rarity.EPIC, List.of(() -> Items.NETHER_STAR, () -> Items.DRAGON_BREATH, () -> Items.TOTEM_OF_UNDYING, () -> Items.ECHO_SHARD, () -> Items.HEART_OF_THE_SEA,
                    () -> Items.NAUTILUS_SHELL, () -> Items.SHULKER_SHELL, () -> Items.DIAMOND, () -> Items.NETHERITE_SCRAP, () -> Items.ENCHANTED_GOLDEN_APPLE));

    // Lower sequence numbers are stronger: 9-8 common, 7-6 uncommon, 5-3 rare, 2-0 epic.
    public static Rarity getRarity(Sequence sequence) {
        // Numbers above 9 still fall to COMMON and negatives to EPIC. For example, 7 fails the
        // first test and passes number >= 6, so it gives UNCOMMON.
        int number = sequence.getSequence();
        if(number >= 8) return Rarity.COMMON;
        if(number >= 6) return Rarity.UNCOMMON;
        if(number >= 3) return Rarity.RARE;
        return Rarity.EPIC;
    }

    /**
     * Each call draws an unseeded, independent set, so repeated calls for the same rarity usually
     * differ.
     */
    public static LotmPotionRecipe getRandomRecipe(Rarity rarity) {
        List<Supplier<Item>> pool = POOLS.get(rarity);
        // The pool comes from List.of and cannot be changed, so it is copied before shuffling.
        List<Supplier<Item>> picked = new ArrayList<>(pool);
        Collections.shuffle(picked);
        // Keeps only the first five shuffled entries, copied out of the subList view.
        picked = new ArrayList<>(picked.subList(0, 5));
        // indexOf returns each supplier's place in the pool, so the five return to pool order. For
        // example, BONE(6), SUGAR(0), KELP(8), APPLE(2), EGG(7) become SUGAR, APPLE, BONE, EGG,
        // KELP.
        picked.sort(Comparator.comparingInt(pool::indexOf));
        return new LotmPotionRecipe(picked.get(0), picked.get(1), picked.get(2), picked.get(3), picked.get(4));
    }
}
