/*
 * Keeps, for each world, one five-ingredient potion recipe for every sequence in SequenceRegistry,
 * keyed by the sequence id string. create() rolls a fresh recipe for each sequence. load()
 * rebuilds the recipes from NBT and rolls new ones for any sequence missing from the tag. save()
 * writes each recipe's ingredients back as item registry keys. The static createdRecipes list is
 * shared by every instance, and putNewRecipe rerolls against it so that two sequences get
 * different recipes.
 */
package net.ap.lotm.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ap.lotm.brewing.LotmPotionRecipe;
import net.ap.lotm.brewing.LotmPotionRecipeHandler;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.SequenceRegistry;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.saveddata.SavedData;

public class LotmSavedData extends SavedData
{

    /**
     * Map from seq.getId().toString() to that sequence's recipe; LotmEvents hands this same map
     * object to PotionRecipeItem, so both read the same entries.
     */
    public HashMap<String, LotmPotionRecipe> POTION_RECIPES = new HashMap<>();

    /**
     * Static, so it outlives any single instance; every recipe rolled by putNewRecipe is appended
     * and nothing here removes one.
     */
    public static List<LotmPotionRecipe> createdRecipes = new ArrayList<>();
    public static LotmSavedData create()
    {
        LotmSavedData data = new LotmSavedData();
        for(Sequence seq : SequenceRegistry.SEQUENCE_REGISTRY)
            putNewRecipe(data, seq);
        // Marks the new data dirty so the freshly rolled recipes are written on the next save
        // instead of being rolled again later.
        data.setDirty();
        return data;
    }

    private static void putNewRecipe(LotmSavedData data, Sequence seq)
    {
        // The sequence's rarity chooses which pool the random recipe is drawn from.
        LotmPotionRecipe recipe = LotmPotionRecipeHandler.getRandomRecipe(LotmPotionRecipeHandler.getRarity(seq));
        // Recipe generation
        while(createdRecipes.contains(recipe))
            recipe = LotmPotionRecipeHandler.getRandomRecipe(LotmPotionRecipeHandler.getRarity(seq)); // Attempts to reroll the recipe if same as another pathway
        data.POTION_RECIPES.put(seq.getId().toString(), recipe);
        createdRecipes.add(recipe); // Prevents another pathway possibly having the same recipe when it is created
    }

    public static LotmSavedData load(CompoundTag tag, HolderLookup.Provider lookupProvider)
    {
        LotmSavedData data = new LotmSavedData();
        // NBT getCompound yields an empty compound when the key is absent, so a tag with no
        // "potion_recipes" makes every sequence take the reroll branch below.
        CompoundTag potionRecipes = tag.getCompound("potion_recipes");
        for(Sequence seq : SequenceRegistry.SEQUENCE_REGISTRY)
        {
            if(!potionRecipes.contains(seq.getId().toString()))
            {
                // A sequence added after the save gets a new recipe, as create() gives one
                putNewRecipe(data, seq);
                // Dirty flag ensures the newly rolled recipe gets written, so the same sequence is
                // not rolled again on the next load.
                data.setDirty();
                continue;
            }
            CompoundTag potionRecipe = potionRecipes.getCompound(seq.getId().toString());
            // Keys "0" to "4" match the ones save() writes, one per ingredient slot.
            String ingredient1Id = potionRecipe.getString("0");
            String ingredient2Id = potionRecipe.getString("1");
            String ingredient3Id = potionRecipe.getString("2");
            String ingredient4Id = potionRecipe.getString("3");
            String ingredient5Id = potionRecipe.getString("4");

            Item ingredient1 = BuiltInRegistries.ITEM.get(ResourceLocation.parse(ingredient1Id));
            Item ingredient2 = BuiltInRegistries.ITEM.get(ResourceLocation.parse(ingredient2Id));
            Item ingredient3 = BuiltInRegistries.ITEM.get(ResourceLocation.parse(ingredient3Id));
            Item ingredient4 = BuiltInRegistries.ITEM.get(ResourceLocation.parse(ingredient4Id));
            Item ingredient5 = BuiltInRegistries.ITEM.get(ResourceLocation.parse(ingredient5Id));
            // Each supplier captures the Item resolved above, so it always returns that fixed
            // item.
            LotmPotionRecipe recipe = new LotmPotionRecipe(() -> ingredient1, () -> ingredient2, () -> ingredient3, () -> ingredient4, () -> ingredient5);
            data.POTION_RECIPES.put(seq.getId().toString(), recipe);
        }
        return data;
    }
    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries)
    {
        CompoundTag potionRecipes = new CompoundTag();
        // Walks the registry, not the map, and so expects an entry for every registered sequence;
        // create() and load() both fill one for each.
        for(Sequence seq : SequenceRegistry.SEQUENCE_REGISTRY)
        {
            LotmPotionRecipe recipe = POTION_RECIPES.get(seq.getId().toString());
            CompoundTag potionRecipe = new CompoundTag();
            // Stores the item's registry key as a string, which load() turns back into an Item
            // with ResourceLocation.parse.
            potionRecipe.putString("0", BuiltInRegistries.ITEM.getKey(recipe.ingredient1().get()).toString());
            potionRecipe.putString("1", BuiltInRegistries.ITEM.getKey(recipe.ingredient2().get()).toString());
            potionRecipe.putString("2", BuiltInRegistries.ITEM.getKey(recipe.ingredient3().get()).toString());
            potionRecipe.putString("3", BuiltInRegistries.ITEM.getKey(recipe.ingredient4().get()).toString());
            potionRecipe.putString("4", BuiltInRegistries.ITEM.getKey(recipe.ingredient5().get()).toString());
            potionRecipes.put(seq.getId().toString(), potionRecipe);
        }
        // Same key that load() reads from.
        tag.put("potion_recipes", potionRecipes);
        return tag;
    }
}
