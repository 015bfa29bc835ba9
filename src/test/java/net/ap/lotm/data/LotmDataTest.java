/*
 * Tests ILotmData for player Dev on both the server copy and the client copy: timers, NBT and
 * respawn, the /sequence command, and the divination and editor screens. JUnit makes a new
 * instance for each test, so each test boots its own server and logs Dev in afresh.
 */
package net.ap.lotm.data;

import net.ap.lotm.client.*;
import net.ap.lotm.networking.S2C.*;
import net.ap.lotm.pathway.blackemperor.BaronOfCorruption;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LotmDataTest {
    MinecraftServer server = Main.boot();
    ServerPlayer dev = Main.login(server, "Dev");
    /**
     * Dev's server-side data; client() reads the copy held by the client's player.
     */
    ILotmData data = dev.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);

    ILotmData client() {
        return Minecraft.getInstance().player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
    }

    void assertState(String expected) {
        for (ILotmData d : new ILotmData[] {data, client()})
            assertEquals(expected, d.onCooldown("VVVV") + " " + d.getSequencePower() + " " + d.getSequence().getId());
    }

    @Test
    void timersRunOutOnBothSides() {
        Main.tick(server, 1);
        data.setSequence(BaronOfCorruption.INSTANCE.get());
        data.putCooldown("VVVV", 5);
        // The full NBT sync gives the client the sequence and cooldown; each later change is
        // mirrored by its own packet.
        PacketDistributor.sendToPlayer(dev, new SyncLotmDataS2CPacket(data.serializeNBT(dev.registryAccess())));
        data.strengthenSequencePower(2, 5);
        PacketDistributor.sendToPlayer(dev, new StrengthenSequenceS2CPacket(2, 5));
        data.disableSequence(5);
        PacketDistributor.sendToPlayer(dev, new DisableSequenceS2CPacket(5));
        // After 4 of the 5 ticks every timer is still running: power reads 3 while strengthened,
        // and the sequence reads lotm:none while disabled.
        Main.tick(server, 4);
        assertState("true 3 lotm:none");
        // The fifth tick ends the cooldown, the strengthening and the disabling together on both
        // sides.
        Main.tick(server, 1);
        assertState("false 1 lotm:baron_of_corruption");
    }

    @Test
    void dataSurvivesNbtAndRespawn() {
        data.setSequence(BaronOfCorruption.INSTANCE.get());
        data.setSequencePower(4);
        data.putCooldown("VVVV", 300);
        data.getAbilityData().putBoolean("ZXXX_toggle", true);
        data.disableSequence(50);
        // The tag covers every field set above, taken before any tick passes.
        CompoundTag tag = data.serializeNBT(dev.registryAccess());
        // Respawn copies the data through NBT.
        ILotmData respawned = server.getPlayerList().respawn(dev, false, Entity.RemovalReason.KILLED).getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        // With no tick in between, the respawned data must match the old data exactly.
        assertEquals(tag, respawned.serializeNBT(dev.registryAccess()));
        // 50 ticks use up disableSequence(50), so the real sequence shows again.
        Main.tick(server, 50);
        assertEquals(BaronOfCorruption.INSTANCE.get(), respawned.getSequence());
    }

    // Gives the command's reply, after checking the client copy is in step.
    String run(String command) {
        // Clearing first makes the reply to this command the first message.
        dev.messages.clear();
        server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), "/sequence " + command);
        // Every command must leave the client copy identical to the server's.
        assertEquals(data.serializeNBT(dev.registryAccess()), client().serializeNBT(dev.registryAccess()));
        return dev.messages.get(0).getString();
    }

    @Test
    void sequenceCommandForms() {
        assertEquals("Set Dev's sequence to lotm:baron_of_corruption", run("set lotm:baron_of_corruption"));
        assertEquals("Dev has sequence lotm:baron_of_corruption", run("get"));
        assertEquals("Set Dev's sequence power to 3", run("power set 3"));
        assertEquals("Dev has 3 sequence power", run("power get"));
        // The reset is checked both without and with an explicit target name.
        for (String reset : new String[] {"reset_cooldowns", "reset_cooldowns Dev"}) {
            data.putCooldown("VVVV", 100);
            assertEquals("Reset all cooldowns for Dev", run(reset));
            assertFalse(data.onCooldown("VVVV"));
        }

        Zombie zombie = new Zombie(EntityType.ZOMBIE, server.overworld());
        zombie.setCustomName(Component.literal("Zed"));
        server.overworld().addFreshEntity(zombie);
        // The zombie is targeted by its UUID, and its custom name appears in the replies.
        String id = " " + zombie.getUUID();
        assertEquals("Set Zed's sequence to lotm:briber", run("set lotm:briber" + id));
        assertEquals("Zed has sequence lotm:briber", run("get" + id));
        assertEquals("Set Zed's sequence power to 2", run("power set 2" + id));
        assertEquals("Zed has 2 sequence power", run("power get" + id));
        // An unknown id is not checked for a reply, but afterwards the zombie has lotm:none, not
        // the earlier lotm:briber.
        run("set lotm:nothing" + id);
        assertEquals("Zed has sequence lotm:none", run("get" + id));
        assertEquals("Set Dev's sequence to lotm:winner", run("set lotm:winner Dev"));
    }

    @Test
    void divinationButtonReachesTheServerAndEditorOpens() {
        PacketDistributor.sendToPlayer(dev, new OpenDivinationScreenS2CPacket());
        var screen = assertInstanceOf(DivinationScreen.class, Minecraft.getInstance().screen);
        ((Button) screen.children().get(0)).onPress();
        assertTrue(data.isActivatingDivination() && client().isActivatingDivination());
        // The editor packet replaces the divination screen with the editor screen.
        PacketDistributor.sendToPlayer(dev, new OpenHandAnimationEditorS2CPacket());
        assertInstanceOf(HandAnimationEditorScreen.class, Minecraft.getInstance().screen);
    }
}
