/*
 * Defines sequence 8 of RED_PRIEST, Provoker, with one ability. ENHANCED_HEALING is declared
 * before INSTANCE so that it is already set when addAbility reads its combo.
 */
package net.ap.lotm.pathway.redpriest;

import java.util.function.Supplier;

import net.ap.lotm.pathway.*;

public class Provoker {
    public static final Ability ENHANCED_HEALING = new Ability("enhanced_healing");

    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(8)
            .setId("provoker")
            .setName("Provoker")
            .setPotionColor(-4179669)
            .setPathway(PathwayRegistry.RED_PRIEST)
            .addAbility(ENHANCED_HEALING)
            .build();
}
