/*
 * Builds random "first last" display names from two name pools that the static block fills when
 * the class loads, and that the register methods can extend. The first and last names are drawn
 * independently, so a pair registered together may not appear together: "Klein Aiku" is a possible
 * result. Duplicate names are ignored, so each name has an equal chance of being picked.
 */
package net.ap.lotm.entity.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.Component;

public class BeyonderNameGenerator
{
    private static final List<String> FIRST_NAMES = new ArrayList<>();
    private static final List<String> LAST_NAMES = new ArrayList<>();
    private static final Random random = new Random();

    public static Component generateName()
    {
        // Random.nextInt(origin, bound) throws when the bound is not above 0, so both lists must
        // hold at least one name; the static block guarantees this.
        int firstNameRandom = random.nextInt(0, FIRST_NAMES.size());
        int lastNameRandom = random.nextInt(0, LAST_NAMES.size());
        return Component.literal("%s %s".formatted(FIRST_NAMES.get(firstNameRandom), LAST_NAMES.get(lastNameRandom)));
    }

    public static void registerFirstName(String name)
    {
        // The contains check makes registering the same name twice a no-op, which keeps the draw
        // uniform.
        if(!FIRST_NAMES.contains(name))
            FIRST_NAMES.add(name);
    }

    public static void registerLastName(String name)
    {
        if(!LAST_NAMES.contains(name))
            LAST_NAMES.add(name);
    }

    /**
     * Each half is checked separately, so a new first name paired with a known last name adds only
     * the first name.
     */
    public static void registerNames(String firstName, String lastName)
    {
        if(!FIRST_NAMES.contains(firstName))
            FIRST_NAMES.add(firstName);
        if(!LAST_NAMES.contains(lastName))
            LAST_NAMES.add(lastName);
    }
    
    static {
        // Klein Moretti
        registerNames("Klein", "Moretti");

        // Oliver Aiku
        registerNames("Oliver", "Aiku");

        // Toby Shaw
        registerNames("Toby", "Shaw");

        // Barret George
        registerNames("Barret", "George");

        // Dylan Adams
        registerNames("Dylan", "Adams");

        // Arthur Acker
        registerNames("Arthur", "Acker");

        // Ezra Anderton
        registerNames("Ezra", "Anderton");
		
		// Oscar Barney
        registerNames("Oscar", "Barney");
		
		// Clyde Beckwith
        registerNames("Clyde", "Beckwith");
		
		// Otto Churchill
        registerNames("Otto", "Churchill");
		
		// Homer Clayden
        registerNames("Homer", "Clayden");
    }
}
