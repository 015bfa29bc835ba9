/*
 * Tests the sequence registry, Corrosion's raycast and power scaling, and the Black Emperor and
 * Door key combos. It does this by running /sequence commands, simulating key presses and ticking
 * the server. Each test instance boots a server, puts a zombie at (0.5, 64, 4.5), then places the
 * player at (0.5, 64, 0.5) facing +z as Prince of Abolition. press sends one key and one tick per
 * letter, so a four-letter combo takes four ticks before the assertions read effects, sounds,
 * cooldowns, positions and blocks.
 */
package net.ap.lotm.pathway;

import static net.ap.lotm.register.MobEffectRegistry.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.*;

import net.ap.lotm.pathway.blackemperor.BaronOfCorruption;
import net.ap.lotm.register.*;
import net.minecraft.client.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class AbilityTest {
    MinecraftServer server = Main.boot();
    ServerPlayer dev = Main.login(server, "Dev");
    ServerLevel level = server.overworld();
    /**
     * Fields and initializer blocks run in source order, so this field needs level above it, and
     * the zombie is made before the player is moved.
     */
    Zombie zombie = zombieAt(4.5);

    {
        dev.setPos(0.5, 64, 0.5); // looking along +z
        run("set lotm:prince_of_abolition"); // has every Black Emperor combo
    }

    Zombie zombieAt(double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(0.5, 64, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    void run(String command) {
        server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), "/sequence " + command);
    }

    // One key a tick; key codes are the letters' ASCII codes.
    void press(String combo) {
        for (char c : combo.toCharArray()) {
            KeyMapping.click(InputConstants.getKey(c, 0));
            Main.tick(server, 1);
        }
    }

    Optional<LivingEntity> ray() {
        // Corrosion's raycast with a reach of 8, stopped by colliding blocks and by any fluid.
        return BaronOfCorruption.CORROSION.raycastEntity(dev, 8, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY);
    }

    @Test
    void registryListsEverySequence() {
        // The TreeSet sorts the lines by id path, matching the alphabetical text expected below.
        Set<String> seen = new TreeSet<>();
        for (Sequence s : SequenceRegistry.SEQUENCE_REGISTRY)
            seen.add(s.getId().getPath() + " " + s.getSequence() + " " + s.getName() + " " + s.getPotionColor() + " "
                    + PathwayRegistry.PATHWAY_REGISTRY.getKey(s.getPathway()) + " " + s.getAbilities().keySet());
        // Each line holds the id path, sequence number, name, potion colour as a signed int,
        // pathway key (null for none) and ability keys.
        assertEquals("""
                apprentice 9 Apprentice -8398648 lotm:door [ZZZZ]
                baron_of_corruption 6 Baron of corruption -7027986 lotm:black_emperor [VVVV, ZXXX, XZZZ]
                briber 7 Briber -10862982 lotm:black_emperor []
                duke_of_entropy 2 Duke of Entropy -14806992 lotm:black_emperor [VVVV, ZXXX, XZZZ]
                light_suppliant 8 Light Suppliant -3416 lotm:sun [evil_detector]
                monster 9 Monster -12677567 lotm:wheel_of_fortune [danger_premonition]
                none 10 None 0 null []
                prince_of_abolition 1 Prince Of Abolition -15954627 lotm:black_emperor [VVVV, ZXXX, XZZZ, ZXCV]
                provoker 8 Provoker -4179669 lotm:red_priest [enhanced_healing]
                solar_high_priest 7 Solar High Priest -15811 lotm:sun [evil_detector, CCXX, fire_resistance]
                unshadowed 4 Unshadowed -6528 lotm:sun [evil_detector, CCXX, fire_resistance, VVCC]
                winner 5 Winner -13710223 lotm:wheel_of_fortune [danger_premonition, luck_control]""", String.join("\n", seen));
    }

    @Test
    void raycastPicksNearestLookedAtEntityInRange() {
        Zombie far = zombieAt(6.5);
        zombieAt(-3.5); // behind
        assertSame(zombie, ray().orElseThrow());
        // Moved off the look line to x 1.6, the near zombie is passed over for far at z 6.5.
        zombie.setPos(1.6, 64, 4.5); // near, but off the look line
        assertSame(far, ray().orElseThrow());
        // At z 10.5, far is 10 blocks away, past the reach of 8.
        far.setPos(0.5, 64, 10.5); // out of range
        assertTrue(ray().isEmpty());
        zombie.setPos(0.5, 64, 4.5);
        // A stone block at the player's eye height, between the player and the zombie, must hide
        // the zombie.
        level.setBlock(new BlockPos(0, 65, 3), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(ray().isEmpty());
    }

    @Test
    void corrosionDisorderScalesWithSequencePower() {
        ((ActiveAbility) BaronOfCorruption.CORROSION).activate(dev);
        // Direct activation gives Disorder at amplifier 5; after strengthenSequencePower(2, 100),
        // the same call gives 7.
        assertEquals(5, zombie.getEffect(DISORDER).getAmplifier());
        dev.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).strengthenSequencePower(2, 100);
        ((ActiveAbility) BaronOfCorruption.CORROSION).activate(dev);
        assertEquals(7, zombie.getEffect(DISORDER).getAmplifier());
    }

    @Test
    void corrosionHitsTheLookedAtEntityOnce() {
        press("VVVV");
        // Keying VVVV must give the zombie 200 ticks of Disorder, play the evoker cast sound and
        // start the VVVV cooldown as the client sees it.
        assertEquals(200, zombie.getEffect(DISORDER).getDuration());
        assertTrue(level.playedSounds.contains(SoundEvents.EVOKER_CAST_SPELL));
        assertTrue(Minecraft.getInstance().player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).onCooldown("VVVV"));

        zombie.removeEffect(DISORDER);
        // Pressed again at once, VVVV is held back by that cooldown.
        press("VVVV");
        assertFalse(zombie.hasEffect(DISORDER));

        run("reset_cooldowns");
        dev.setYRot(180);
        level.playedSounds.clear();
        // With cooldowns reset but the player facing -z at yaw 180, nothing is in sight, so not
        // even the sound plays.
        press("VVVV");
        assertTrue(level.playedSounds.isEmpty());
    }

    @Test
    void distortionsMoveAndDistortTheTarget() {
        press("ZXXX");
        // ZXXX pushes the zombie by 2 along +z, the player's look.
        assertEquals(new Vec3(0, 0, 2), zombie.getDeltaMovement());
        press("XZZZ");
        assertTrue(zombie.hasEffect(DISTORTED));
    }

    /**
     * Checks 56 points on a circle of radius 10 around the player's column, at each y from 64 to
     * 163, against the given block, skipping except. For example, at i = 0 the point (10.5, y,
     * 0.5) falls in block x 10, z 0.
     */
    void assertRing(BlockPos except, Block block) {
        for (int y = 64; y < 164; y++)
            for (int i = 0; i < 56; i++) {
                BlockPos pos = BlockPos.containing(0.5 + Math.cos(Math.PI * i / 28) * 10, y, 0.5 + Math.sin(Math.PI * i / 28) * 10);
                assertTrue(pos.equals(except) || level.getBlockState(pos).is(block));
            }
    }

    @Test
    void blockDistortionRingIsRestored() {
        BlockPos stone = new BlockPos(10, 64, 0);
        // This stone sits on the ring's first point at y 64.
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        press("ZXCV");
        // After 599 ticks the ring is still barrier; one tick later the old blocks return, the
        // stone included and air elsewhere.
        Main.tick(server, 599);
        assertRing(null, Blocks.BARRIER);
        Main.tick(server, 1);
        assertTrue(level.getBlockState(stone).is(Blocks.STONE));
        assertRing(stone, Blocks.AIR);
    }

    @Test
    void phaseCrossesAWallAndUnheldCombosDoNothing() {
        // Apprentice holds only ZZZZ, so VVVV must neither hit the zombie nor start a cooldown.
        run("set lotm:apprentice");
        press("VVVV");
        assertFalse(zombie.hasEffect(DISORDER));
        assertFalse(dev.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).onCooldown("VVVV"));

        zombie.discard();
        // A stone wall at y 65 from z 1 to 3 stands between the player and z 4.
        for (int z = 1; z <= 3; z++) level.setBlock(new BlockPos(0, 65, z), Blocks.STONE.defaultBlockState(), 3);
        press("ZZZZ");
        // ZZZZ must carry the player through the wall to (0.5, 65.5, 4.5).
        assertEquals(new Vec3(0.5, 65.5, 4.5), dev.position());
        run("reset_cooldowns");
        dev.setYRot(180);
        // After a cooldown reset, with the player facing back at yaw 180, ZZZZ must leave the
        // player where it is.
        press("ZZZZ");
        assertEquals(new Vec3(0.5, 65.5, 4.5), dev.position());
    }
}
