/*
 * One trigger kind, passed as a varargs argument to ActiveAbility's constructor.
 */
package net.ap.lotm.pathway;

public enum AbilityTriggerTypes {
    SHORT_RAYCAST
}
