/*
 * Loot function that throws away the incoming stack and returns a potion recipe for a random
 * registered sequence. The NONE sequence is never picked. CODEC reads only the shared condition
 * list, and run draws keys until it gets a real sequence.
 */
package net.ap.lotm.loottable.functions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.ap.lotm.item.PotionRecipeItem;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.register.LootFunctionRegistry;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class RandomPotionRecipeFunction extends LootItemConditionalFunction {
    /**
     * Only the common conditions field is decoded; the function has no other settings.
     */
    public static final MapCodec<RandomPotionRecipeFunction> CODEC = RecordCodecBuilder.mapCodec((inst) -> {
        return commonFields(inst).apply(inst, RandomPotionRecipeFunction::new);
    });
    protected RandomPotionRecipeFunction(List<LootItemCondition> pPredicates) {
        super(pPredicates);
    }

    @Override
    public LootItemFunctionType<? extends LootItemConditionalFunction> getType() {
        return LootFunctionRegistry.RANDOM_POTION_RECIPE.get();
    }

    @Override
    protected ItemStack run(ItemStack pStack, LootContext pContext) {

        RandomSource rand = pContext.getRandom();
        // The upper bound of nextInt is exclusive, so a registry with 5 keys gives an index from 0
        // to 4. That index points into a list built from the key set in its iteration order.
        int randomIndex = rand.nextInt(0, SequenceRegistry.SEQUENCE_REGISTRY.keySet().size());

        Sequence sequence = SequenceRegistry.SEQUENCE_REGISTRY.get(
                SequenceRegistry.SEQUENCE_REGISTRY.keySet()
                .stream().toList().get(randomIndex));

        // If the chosen key maps to null, the original loot stack is returned untouched.
        if(sequence == null) return pStack;
        // Reroll until the pick is not the "none" sequence, compared by its id
        while (sequence.getId().equals(SequenceRegistry.NONE.getId())) {
            // Each reroll is independent. With 10 keys, one of them NONE, each try has a 9 in 10
            // chance of ending the loop.
            randomIndex = rand.nextInt(0, SequenceRegistry.SEQUENCE_REGISTRY.keySet().size());
            sequence = SequenceRegistry.SEQUENCE_REGISTRY.get(
                    SequenceRegistry.SEQUENCE_REGISTRY.keySet()
                            .stream().toList().get(randomIndex));
        }

        // The result is a fresh recipe stack built from the level and the sequence; pStack is not
        // used.
        return PotionRecipeItem.getPotionRecipe(pContext.getLevel(), sequence);
    }
}
