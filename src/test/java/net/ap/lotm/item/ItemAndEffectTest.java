/*
 * Boots a server, logs in a player and checks potions, recipe items, saved recipe data, the loot
 * function, healing, damage rules, luck items and the distorted effect through commands, ticks and
 * direct calls. give runs a /sequence subcommand and reads inventory slot 0. mob builds a pig or
 * zombie with an optional sequence and effect. hit measures one hit after resetting health to 20,
 * so hits, dodges and the assertions can repeat it. Several assertions are statistical and rest on
 * hundreds of random trials checked against ranges around the expected rates.
 */
package net.ap.lotm.item;

import static net.ap.lotm.register.MobEffectRegistry.*;
import static net.minecraft.world.damagesource.DamageTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Supplier;

import net.ap.lotm.brewing.LotmPotionRecipe;
import net.ap.lotm.data.*;
import net.ap.lotm.loottable.functions.RandomPotionRecipeFunction;
import net.ap.lotm.pathway.*;
import net.ap.lotm.pathway.blackemperor.*;
import net.ap.lotm.pathway.redpriest.Provoker;
import net.ap.lotm.pathway.sun.*;
import net.ap.lotm.pathway.wheeloffortune.*;
import net.ap.lotm.register.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ItemAndEffectTest {
    MinecraftServer server = Main.boot();
    ServerPlayer dev = Main.login(server, "Dev");
    /**
     * Generic damage with no attacker, used wherever the source itself should not matter.
     */
    DamageSource generic = src(GENERIC, null);

    /**
     * Runs /sequence with the given words as the player and returns slot 0 of the main inventory.
     * A caller that wants the new item must empty slot 0 first; when the command gives nothing,
     * the result is whatever slot 0 already held.
     */
    ItemStack give(String command) {
        server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), "/sequence " + command);
        return dev.getInventory().items.get(0);
    }

    /**
     * The five ingredients in recipe order, resolved from their suppliers, so comparing two such
     * lists also compares their order.
     */
    static List<Item> items(LotmPotionRecipe r) {
        return List.of(r.ingredient1().get(), r.ingredient2().get(), r.ingredient3().get(), r.ingredient4().get(), r.ingredient5().get());
    }

    static ILotmData data(LivingEntity entity) {
        return entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
    }

    @Test
    void potionAndRecipeCommandsGiveItems() {
        ItemStack potion = give("potion lotm:briber");
        // An unknown id must give nothing: with the Briber potion still in slot 0, any new item
        // would go to slot 1.
        give("potion lotm:nope");
        assertTrue(dev.getInventory().items.get(1).isEmpty());
        assertEquals(Briber.INSTANCE.get().getPotionColor(), potion.get(ComponentRegistry.POTION_COLOR));
        assertEquals("Briber Potion", potion.getHoverName().getString());

        dev.getInventory().items.set(0, ItemStack.EMPTY);
        ItemStack recipe = give("recipe lotm:briber");
        assertTrue(recipe.getHoverName().getString().contains("Briber"));
        List<String> lore = recipe.get(DataComponents.LORE).lines().stream().map(Component::getString).toList();
        // The lore must hold one line per ingredient, each line the ingredient's display name, in
        // recipe order.
        assertEquals(items(PotionRecipeItem.POTION_RECIPES.get("lotm:briber")).stream().map(i -> new ItemStack(i).getHoverName().getString()).toList(), lore);
    }

    // Drinks a potion of that id; gives its message's colour, 0 for none.
    int drink(String id) {
        dev.getInventory().items.set(0, ItemStack.EMPTY);
        give("potion " + id).use(dev.level(), dev, InteractionHand.MAIN_HAND);
        // Messages raised by use itself are dropped, so only those arriving over the next 40 ticks
        // decide the returned colour.
        dev.messages.clear();
        Main.tick(server, 40);
        return dev.messages.isEmpty() ? 0 : dev.messages.get(0).getStyle().getColor().getValue();
    }

    @Test
    void drinkingAdvancesOneSequenceUpUnlessCreative() {
        Sequence baron = BaronOfCorruption.INSTANCE.get();
        // Briber is sequence 7 and Baron of Corruption is 6, so this drink is exactly one step up.
        give("set lotm:briber");
        assertEquals(0, drink("lotm:baron_of_corruption"));
        assertSame(baron, data(dev).getSequence());
        assertSame(baron, data(Minecraft.getInstance().player).getSequence());
        assertTrue(dev.getMainHandItem().is(ItemRegistry.STONE_GOBLET.get()));
        // Winner belongs to another pathway and Duke of Entropy is sequence 2, four steps up. Each
        // must be refused with a 0xFF5555 message, leaving both the sequence and the potion in
        // hand.
        for (String refused : List.of("lotm:winner", "lotm:duke_of_entropy")) {
            assertEquals(0xFF5555, drink(refused));
            assertSame(baron, data(dev).getSequence());
            assertTrue(dev.getMainHandItem().is(ItemRegistry.POTION.get()));
        }
        // In creative mode the same jump from 6 to 2 is accepted with no message.
        dev.setGameMode(GameType.CREATIVE);
        assertEquals(0, drink("lotm:duke_of_entropy"));
        assertSame(DukeOfEntropy.INSTANCE.get(), data(dev).getSequence());
    }

    @Test
    void overworldLoadMakesDistinctRecipesSavedAndReadBack() {
        var factory = new SavedData.Factory<>(LotmSavedData::create, LotmSavedData::load);
        var storage = server.overworld().getDataStorage();
        // Getting lotm_data loads or creates the saved data, and its recipe map must be the very
        // object the recipe item reads.
        LotmSavedData data = storage.get(factory, "lotm_data");
        assertSame(data.POTION_RECIPES, PotionRecipeItem.POTION_RECIPES);
        // After saving, unloading and getting again, back is expected to come from the saved data
        // and must give every id the same ingredients in the same order.
        storage.save();
        storage.unload();
        LotmSavedData back = storage.get(factory, "lotm_data");
        Set<Set<Item>> distinct = new HashSet<>();
        for (String id : data.POTION_RECIPES.keySet()) {
            List<Item> items = items(data.POTION_RECIPES.get(id));
            assertEquals(items, items(back.POTION_RECIPES.get(id)));
            // Order is dropped here, so two recipes with the same items in another order would
            // count once toward the required 12 distinct sets.
            distinct.add(new HashSet<>(items));
        }
        assertEquals(12, distinct.size());
        var saved = data.save(new CompoundTag(), null);
        saved.getCompound("potion_recipes").remove("lotm:briber"); // saved before Briber was added
        // Loading a tag without a Briber entry must still give Briber a recipe with a real first
        // ingredient.
        assertNotNull(LotmSavedData.load(saved, null).POTION_RECIPES.get("lotm:briber").ingredient1().get());
    }

    @Test
    void lootFunctionGivesRecipesNeverForNone() {
        var context = new LootContext.Builder(new LootParams.Builder(server.overworld()).create(LootContextParamSets.CHEST)).create(Optional.empty());
        var function = new RandomPotionRecipeFunction(List.of()) {}; // subclass reaches the protected constructor
        // Over 300 draws, sugar going in must always come out as a recipe item whose sequence is
        // never lotm:none.
        for (int i = 0; i < 300; i++) {
            ItemStack stack = function.apply(new ItemStack(Items.SUGAR), context);
            assertTrue(stack.is(ItemRegistry.POTION_RECIPE.get()));
            assertNotEquals("lotm:none", stack.get(ComponentRegistry.SEQUENCE));
        }
    }

    /**
     * A zombie if undead, else a pig, in the overworld. The sequence and an effect of 1000 ticks
     * at the given amplifier are set, when not null, before the mob is added to the level.
     */
    LivingEntity mob(boolean undead, Supplier<Sequence> sequence, Holder<MobEffect> effect, int amplifier) {
        var level = server.overworld();
        LivingEntity mob = undead ? new Zombie(EntityType.ZOMBIE, level) : new Pig(EntityType.PIG, level);
        if (sequence != null) data(mob).setSequence(sequence.get());
        if (effect != null) mob.addEffect(new MobEffectInstance(effect, 1000, amplifier));
        level.addFreshEntity(mob);
        return mob;
    }

    DamageSource src(ResourceKey<DamageType> type, Entity attacker) {
        return server.overworld().damageSources().source(type, attacker);
    }

    /**
     * Sets health to 20, applies the hit and returns 20 minus the health left, so each call starts
     * from the same state and a dodge reads as 0.
     */
    static float hit(LivingEntity target, DamageSource source, float amount) {
        target.setHealth(20);
        target.hurt(source, amount);
        return 20 - target.getHealth();
    }

    // Distinct damages of 100 hits
    static Set<Float> hits(LivingEntity target, DamageSource source) {
        Set<Float> seen = new TreeSet<>();
        // Rounding each damage to two decimals keeps float noise from splitting equal values into
        // separate set entries.
        for (int i = 0; i < 100; i++) seen.add(Math.round(hit(target, source, 4) * 100) / 100f);
        return seen;
    }

    @Test
    void healRules() {
        // Starting from 10, the two heals of 2 must add exactly 2.2 between them: the first with
        // Provoker's enhanced_healing alone, the second with anti-heal also active.
        var pig = mob(false, Provoker.INSTANCE, null, 0);
        pig.setHealth(10);
        pig.heal(2);
        pig.addEffect(new MobEffectInstance(ANTI_HEAL, 100, 0));
        pig.heal(2);
        assertEquals(12.2f, pig.getHealth(), 1e-4);
    }

    // Dodges of 400 hits, each pushing
    int dodges(LivingEntity pig, DamageSource source) {
        int dodged = 0;
        for (int i = 0; i < 400; i++) {
            // Motion is zeroed before each hit so that a dodge's push can be seen afterwards.
            pig.setDeltaMovement(Vec3.ZERO);
            // A hit of 4 that costs no health counts as a dodge, and every dodge must have moved
            // the pig.
            if (hit(pig, source, 4) == 0) {
                dodged++;
                assertNotEquals(Vec3.ZERO, pig.getDeltaMovement());
            }
        }
        return dodged;
    }

    @Test
    void incomingDamageRules() {
        // Both pigs carry Luck at amplifier 30; only the second has the Monster sequence, which
        // holds danger_premonition.
        int plain = dodges(mob(false, null, LUCK, 30), generic), premonition = dodges(mob(false, Monster.INSTANCE, LUCK, 30), generic);
        // Out of 400 hits, 120 to 200 dodges bracket 40% (160), and 300 to 380 bracket 85% (340).
        assertTrue(plain > 120 && plain < 200 && premonition > 300 && premonition < 380); // 40%, 85%
        var briber = mob(false, Briber.INSTANCE, LUCK, 30);
        assertTrue(dodges(briber, src(MOB_ATTACK, mob(false, Monster.INSTANCE, null, 0))) > 120); // a weaker attacker leaves 40%
        assertEquals(0, dodges(briber, src(MOB_ATTACK, mob(false, DukeOfEntropy.INSTANCE, null, 0)))); // 5 stronger: 40% - 50%
        // Magnify doubles a plain hit, so 4 becomes 8.
        assertEquals(8, hit(mob(false, null, MAGNIFY, 0), generic, 4));
        var frenzied = mob(false, null, FRENZIED, 0);
        for (int i = 0; i < 20; i++) assertTrue(hit(frenzied, generic, 4) < 4);
        var armored = mob(false, Unshadowed.INSTANCE, null, 0);
        // Unshadowed takes the full 10 until its VVCC toggle is set in ability data; after that,
        // 10 becomes 8.5.
        assertEquals(10, hit(armored, generic, 10));
        data(armored).getAbilityData().putBoolean("VVCC_toggle", true);
        assertEquals(8.5f, hit(armored, generic, 10), 1e-4);
        var priest = mob(false, SolarHighPriest.INSTANCE, MAGNIFY, 0);
        // Neither fire type may do any damage to a Solar High Priest, even under Magnify.
        assertEquals(0, hit(priest, src(ON_FIRE, null), 4) + hit(priest, src(IN_FIRE, null), 4));
        var cleaver = mob(true, SolarHighPriest.INSTANCE, null, 0);
        data(cleaver).getAbilityData().putBoolean("CCXX_toggle", true);
        // With the attacker's CCXX toggle on, a hit of 4 on the magnified priest does 8; once
        // CCXX_duration is 20, it does 5.2.
        assertEquals(8, hit(priest, src(MOB_ATTACK, cleaver), 4));
        data(cleaver).getAbilityData().putInt("CCXX_duration", 20);
        assertEquals(5.2f, hit(priest, src(MOB_ATTACK, cleaver), 4), 1e-4);
        var purification = src(DamageTypeRegistry.PURIFICATION_DAMAGE, null);
        // Purification of 10 takes 15 from a magnified zombie but only the bare 10 from a plain
        // pig.
        assertEquals(15, hit(mob(true, null, MAGNIFY, 0), purification, 10));
        assertEquals(10, hit(mob(false, null, null, 0), purification, 10));
        var unlucky = mob(false, Winner.INSTANCE, MISFORTUNE, 9);
        // Under Misfortune at amplifier 9, a Winner must take either 4 or 4.6 from each hit of 4,
        // and nothing else over 100 hits.
        assertEquals(Set.of(4f, 4.6f), hits(unlucky, generic));
        // The luck control counter kept in ability data must end up positive and a multiple of 5.
        int counter = data(unlucky).getAbilityData().getInt("monster_luck_control");
        assertTrue(counter > 0 && counter % 5 == 0);
        // An undead attacker under Misfortune or Disorder at amplifier 9 either misses entirely or
        // lands the full 4.
        for (var effect : List.of(MISFORTUNE, DISORDER))
            assertEquals(Set.of(0f, 4f), hits(mob(false, null, null, 0), src(MOB_ATTACK, mob(true, null, effect, 9))));
    }

    /**
     * Sugar carrying the luck component. The test below expects 3 to give Luck and -2 to give
     * Misfortune, each with the magnitude as its amplifier.
     */
    static ItemStack luckItem(int luck) {
        ItemStack stack = new ItemStack(Items.SUGAR);
        stack.set(ComponentRegistry.LUCK, luck);
        return stack;
    }

    @Test
    void luckItemGivesLuckOrMisfortuneAndTooltip() {
        // Slot 30 is in the main inventory outside the hotbar, yet the player must still get Luck
        // from it within one tick.
        dev.getInventory().items.set(30, luckItem(3));
        var zombie = mob(true, null, null, 0);
        zombie.setItemInHand(InteractionHand.MAIN_HAND, luckItem(-2));
        Main.tick(server, 1);
        assertEquals(3, dev.getEffect(LUCK).getAmplifier());
        assertEquals(2, zombie.getEffect(MISFORTUNE).getAmplifier());
        for (int luck : new int[] {3, -2})
            assertEquals(luck > 0 ? "Luck 3" : "Misfortune 2", luckItem(luck).getTooltipLines(Item.TooltipContext.EMPTY, dev, TooltipFlag.Default.NORMAL).get(1).getString());
    }

    @Test
    void distortedDisablesMobSequenceForItsTime() {
        Sequence briber = Briber.INSTANCE.get();
        data(dev).setSequence(briber);
        dev.addEffect(new MobEffectInstance(DISTORTED, 1000, 0));
        var zombie = mob(true, Briber.INSTANCE, DISTORTED, 0);
        // After 999 ticks the player still has Briber while the distorted zombie's sequence is
        // replaced. Two more ticks pass the 1000-tick mark, and Briber returns.
        Main.tick(server, 999);
        assertSame(briber, data(dev).getSequence());
        assertNotSame(briber, data(zombie).getSequence());
        Main.tick(server, 2);
        assertSame(briber, data(zombie).getSequence());
    }
}
