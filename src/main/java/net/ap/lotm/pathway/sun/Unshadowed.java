/*
 * Defines sequence 4 of the Sun line, which copies SolarHighPriest, and through it LightSuppliant,
 * and adds HOLY_ARMOR. That ability flips a single boolean in the caster's ability data.
 */
package net.ap.lotm.pathway.sun;

import java.util.function.Supplier;

import net.ap.lotm.pathway.*;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.network.chat.Component;

public class Unshadowed {
    // While "<combo>_toggle" is on, LivingEntityEvents lessens incoming damage.
    public static final Ability HOLY_ARMOR = new ActiveAbility((ability, entity) -> {
        var data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).getAbilityData();
        String key = ability.getCombo() + "_toggle";
        // A missing key reads as false, so the first use turns the armor on and the second turns
        // it off.
        data.putBoolean(key, !data.getBoolean(key));
    }, 20, "VVCC", Component.literal("Holy Armor"), Component.literal("Toggle an armor of light that lessens incoming damage"));

    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(4)
            .setId("unshadowed")
            .setName("Unshadowed")
            .setPotionColor(-6528)
            .copySequence(SolarHighPriest.INSTANCE.get())
            .addAbility(HOLY_ARMOR)
            .build();
}
