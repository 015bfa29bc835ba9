/*
 * Defines sequence 7 of the BLACK_EMPEROR pathway, Briber, which has no abilities.
 */
package net.ap.lotm.pathway.blackemperor;

import java.util.function.Supplier;

import net.ap.lotm.pathway.*;

public class Briber {
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(7)
            .setId("briber")
            .setName("Briber")
            .setPotionColor(-10862982)
            .setPathway(PathwayRegistry.BLACK_EMPEROR)
            .build();
}
