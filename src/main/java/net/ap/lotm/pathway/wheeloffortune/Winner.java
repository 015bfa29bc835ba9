/*
 * Defines sequence 5 of the Wheel of Fortune line, Winner, which copies Monster's pathway and
 * DANGER_PREMONITION and adds LUCK_CONTROL.
 */
package net.ap.lotm.pathway.wheeloffortune;

import java.util.function.Supplier;

import net.ap.lotm.pathway.*;

public class Winner {
    public static final Ability LUCK_CONTROL = new Ability("luck_control");

    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(5)
            .setId("winner")
            .setName("Winner")
            .setPotionColor(-13710223)
            .copySequence(Monster.INSTANCE.get())
            .addAbility(LUCK_CONTROL)
            .build();
}
