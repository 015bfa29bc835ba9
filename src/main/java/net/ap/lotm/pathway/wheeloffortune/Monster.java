/*
 * Defines sequence 9 of WHEEL_OF_FORTUNE, Monster, with DANGER_PREMONITION. Winner copies this
 * sequence, so its abilities carry upward.
 */
package net.ap.lotm.pathway.wheeloffortune;

import java.util.function.Supplier;

import net.ap.lotm.pathway.*;

public class Monster {
    public static final Ability DANGER_PREMONITION = new Ability("danger_premonition");

    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(9)
            .setId("monster")
            .setName("Monster")
            .setPotionColor(-12677567)
            .setPathway(PathwayRegistry.WHEEL_OF_FORTUNE)
            .addAbility(DANGER_PREMONITION)
            .build();
}
