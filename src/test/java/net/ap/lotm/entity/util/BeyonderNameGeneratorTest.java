/*
 * Draws 3000 generated names and requires exactly 121 distinct results, including one known pair,
 * so every first name must turn up with every last name.
 */
package net.ap.lotm.entity.util;

import java.util.*;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BeyonderNameGeneratorTest {
    @Test
    void namesPairAnyFirstNameWithAnyLastName() {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 3000; i++)
            names.add(BeyonderNameGenerator.generateName().getString());
        assertEquals(121, names.size()); // 11 first names by 11 last names
        assertTrue(names.contains("Klein Aiku"));
    }
}
