/*
 * Defines sequence 8 of SUN, Light Suppliant, with EVIL_DETECTOR. SolarHighPriest copies this
 * sequence, so the ability passes to the higher Sun ranks shown.
 */
package net.ap.lotm.pathway.sun;

import java.util.function.Supplier;

import net.ap.lotm.pathway.*;

public class LightSuppliant {
    public static final Ability EVIL_DETECTOR = new Ability("evil_detector");

    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(8)
            .setId("light_suppliant")
            .setName("Light Suppliant")
            .setPotionColor(-3416)
            .setPathway(PathwayRegistry.SUN)
            .addAbility(EVIL_DETECTOR)
            .build();
}
