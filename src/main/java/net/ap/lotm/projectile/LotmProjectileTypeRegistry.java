/*
 * Maps projectile type ids to types, so that a client can find a type from the id in a packet.
 * Registering an id twice keeps the later type, and get returns null for an id that was never
 * registered.
 */
package net.ap.lotm.projectile;

import java.util.HashMap;
import java.util.Map;

public class LotmProjectileTypeRegistry {
    private static final Map<String, LotmProjectileType> TYPES = new HashMap<>();

    public static void registerProjectileType(LotmProjectileType type) {
        TYPES.put(type.id, type);
    }

    public static LotmProjectileType get(String id) {
        return TYPES.get(id);
    }
}
