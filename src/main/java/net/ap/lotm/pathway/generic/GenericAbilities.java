/*
 * Holds an ability that no single pathway owns; SolarHighPriest adds it.
 */
package net.ap.lotm.pathway.generic;

import net.ap.lotm.pathway.Ability;

public class GenericAbilities {
    public static final Ability FIRE_RESISTANCE = new Ability("fire_resistance");
}
