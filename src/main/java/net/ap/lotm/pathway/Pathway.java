/*
 * Empty type whose instances are the pathway registry's entries.
 */
package net.ap.lotm.pathway;

public class Pathway {
}
