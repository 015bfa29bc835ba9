// Stand-in for the host.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.*;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer implements CommandSource {
    private final PlayerList playerList = new PlayerList(this);
    private final Set<String> operators = new HashSet<>();
    private final Commands commands;
    private final ServerLevel overworld;
    private int tickCount;

    public MinecraftServer() {
        commands = new Commands();
        overworld = new ServerLevel(this, Level.OVERWORLD);
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
    }

    public ServerLevel overworld() { return overworld; }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return dimension == Level.OVERWORLD ? overworld : null; }

    public PlayerList getPlayerList() { return playerList; }

    public Commands getCommands() { return commands; }

    /**
     * Always empty here; Minecraft's server returns its full registry access.
     */
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }

    public void op(GameProfile profile) { operators.add(profile.getName()); }

    /**
     * Every operator gets level 4 here; Minecraft reads each operator's own level from the ops
     * list.
     */
    public int getProfilePermissions(GameProfile profile) { return operators.contains(profile.getName()) ? 4 : 0; }

    public void tickServer(BooleanSupplier hasTimeLeft) {
        tickCount++;
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(hasTimeLeft, this));
        overworld.tickEntities();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
    }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, overworld, 4, null); }

    @Override
    public void sendSystemMessage(Component message) { System.out.println(message.getString()); }
}
