/*
 * Plays a sound at a position in the PLAYERS category at pitch 1. The shorter overload uses volume
 * 1.
 */
package net.ap.lotm.util;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LotmHelper {
    public static void playAbilitySound(Level level, Vec3 pos, SoundEvent sound) {
        playAbilitySound(level, pos, sound, 1);
    }

    public static void playAbilitySound(Level level, Vec3 pos, SoundEvent sound, float volume) {
        // On the server, a null player means the sound goes to every nearby player, with no one
        // left out.
        level.playSound(null, pos.x, pos.y, pos.z, sound, SoundSource.PLAYERS, volume, 1);
    }
}
