/*
 * Defines sequence 7 of the Sun line, which copies LightSuppliant and adds CLEAVE_OF_PURIFICATION
 * and the generic FIRE_RESISTANCE. Casting the cleave writes two entries into the entity's ability
 * data, keyed by the ability's combo: a toggle set to true and a duration set to 200. Its tick
 * override then lowers that duration by one on each call.
 */
package net.ap.lotm.pathway.sun;

import java.util.function.Supplier;

import net.ap.lotm.pathway.*;
import net.ap.lotm.pathway.generic.GenericAbilities;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class SolarHighPriest {
    // LivingEntityEvents strengthens attacks while "<combo>_duration" (counted down by tick) is > 0.
    public static final Ability CLEAVE_OF_PURIFICATION = new ActiveAbility((ability, entity) -> {
        var data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).getAbilityData();
        data.putBoolean(ability.getCombo() + "_toggle", true);
        // Casting again while the effect is active resets the count to 200 rather than adding to
        // it; 200 tick calls bring it to 0.
        data.putInt(ability.getCombo() + "_duration", 200);
    }, 400, "CCXX", Component.literal("Cleave of Purification"), Component.literal("Purify your attacks for a while, making them hit harder")) {
        @Override
        public void tick(LivingEntity entity) {
            var data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).getAbilityData();
            int duration = data.getInt(getCombo() + "_duration");
            // A missing key reads as 0, so an entity that never cast this ability is left
            // untouched, and the count stops at 0 rather than going negative.
            if (duration > 0) data.putInt(getCombo() + "_duration", duration - 1);
        }
    };

    /**
     * Because copySequence runs first, the two added abilities would replace any copied ability
     * that had the same combo.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(7)
            .setId("solar_high_priest")
            .setName("Solar High Priest")
            .setPotionColor(-15811)
            .copySequence(LightSuppliant.INSTANCE.get())
            .addAbility(CLEAVE_OF_PURIFICATION)
            .addAbility(GenericAbilities.FIRE_RESISTANCE)
            .build();
}
